/*
 * Facade the game calls for every SDK step: each method looks up the build's one channel through
 * SDKManager and passes the call on. init must come first, because it stores the listener that
 * exit later uses. It also installs the login callback, which records the user id in QxUser before
 * telling the game.
 */
package com.evvanor.common;

import android.app.Activity;

import com.evvanor.channel.api.ChannelApi;
import com.evvanor.common.model.CommonSdkClientConfigInfo;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.evvanor.common.model.QxUser;
import com.evvanor.common.service.SDKManager;

/**
 * The game's entry to the SDK; each call is handed to the channel.
 */
public class QxSDK {
    private static final QxSDK INSTANCE = new QxSDK();

    /**
     * Set only by init; exit reads it when the channel has no exit view.
     */
    private QxSDKListener listener;

    public interface QxSDKListener {
        void onInitSuccess();

        void onLoginSuccess(String userId);

        void onExitSuccess();

        void onLogout();
    }

    public static QxSDK getInstance() {
        return INSTANCE;
    }

    private ChannelApi channel() {
        return SDKManager.getInstance().getChannel();
    }

    public void init(Activity activity, QxInitParams params, final QxSDKListener listener) {
        this.listener = listener;
        // Set before the channel starts, so anything the channel does during init can already read
        // the game id.
        CommonSdkClientConfigInfo.getInstance().setGameId(params.getGameId());
        // The lambda is the IPlatformCallback. Of its five arguments only userId is used: it is
        // written into the shared QxUser, then passed to the game.
        channel().init(activity, params, listener, (userId, userName, channelParams, extra, reserved) -> {
            QxUser.getInstance().userId = userId;
            listener.onLoginSuccess(userId);
        });
    }

    public void login(Activity activity) {
        channel().login(activity);
    }

    public void pay(Activity activity, QxOrder order) {
        channel().pay(activity, order);
    }

    /** Shows the channel's exit view when it has one; else the game is told to exit at once. */
    public void exit(Activity activity) {
        if (channel().hasExitView()) {
            channel().showExitView(activity);
        } else {
            listener.onExitSuccess();
        }
    }

    public void logout(Activity activity) {
        channel().logout(activity);
    }

    public void submitGameData(Activity activity, QxRoleData data) {
        channel().submitGameData(activity, data);
    }

    public void roleCreate(Activity activity, QxRoleData data) {
        channel().roleCreate(activity, data);
    }

    public void roleLevelUpdate(Activity activity, QxRoleData data) {
        channel().roleLevelUpdate(activity, data);
    }

    public void showPrivacy(Activity activity) {
        // The privacy view is requested with no callback, so the game gets no answer from it.
        channel().showPrivacy(activity, null);
    }

    public String getUserId() {
        // Read from the channel on every call; the id held in QxUser is not consulted here.
        return channel().getUserId();
    }

    public void onDestroy(Activity activity) {
        channel().onDestroy(activity);
    }
}
