/*
 * Gives every HubAction callback an empty body, so a subclass overrides only the events it cares
 * about and silently ignores all the others.
 */
package com.evvanor.channel.Utils;

import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public abstract class HubActionAdapter implements HubAction{
    @Override
    public void onInit(int state, String reason) {

    }

    @Override
    public void onSplash() {

    }

    @Override
    public void onLogin(int state, String reason, UserInfo userInfo) {

    }

    @Override
    public void onPay(int state, String reason, PayInfo payInfo) {

    }

    @Override
    public void onQuit(boolean show) {

    }

    @Override
    public void onLogout() {

    }
}
