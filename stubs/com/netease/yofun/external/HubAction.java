// Stand-in for the channel hub SDK (not served by any registry): the callbacks it makes to the game.
package com.netease.yofun.external;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public interface HubAction {
    void onInit(int state, String reason);

    void onSplash();

    void onLogin(int state, String reason, UserInfo userInfo);

    void onPay(int state, String reason, PayInfo payInfo);

    void onQuit(boolean show);

    void onLogout();

    void onIsShowingSdkUi(boolean showing);
}
