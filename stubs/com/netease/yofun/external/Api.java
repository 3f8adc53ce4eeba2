// Stand-in for the channel hub SDK (not served by any registry), a sign-in and billing service:
// guest sign-in, billing that always answers unpaid, a plain quit dialog, and events only logged.
package com.netease.yofun.external;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public class Api {
    private static final String TAG = "HubApi";
    private static final int FAILED = -1;
    private static final Api INSTANCE = new Api();

    private final List<HubAction> actions = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;
    private boolean applicationCreated;
    private String guestUid;

    public static Api getInstance() {
        return INSTANCE;
    }

    public void register(HubAction action) {
        actions.add(action);
    }

    public void unregister(HubAction action) {
        actions.remove(action);
    }

    public void applicationAttach(Application application) {
        this.application = application;
    }

    public void applicationCreate(Application application) {
        this.application = application;
        applicationCreated = true;
    }

    public void splashCreate(Activity activity) {
        int state = applicationCreated ? 0 : FAILED;
        post(action -> action.onInit(state, state == 0 ? "" : "application not created"));
        post(HubAction::onSplash);
    }

    public void login(Activity activity) {
        if (guestUid == null) {
            guestUid = UUID.randomUUID().toString();
        }
        UserInfo user = new UserInfo(guestUid, UUID.randomUUID().toString());
        Log.i(TAG, "login " + user);
        post(action -> action.onLogin(0, "", user));
    }

    public void pay(Activity activity, PayInfo payInfo) {
        Log.i(TAG, "pay " + payInfo);
        post(action -> action.onPay(FAILED, "unpaid", payInfo));
    }

    public void quit(Activity activity) {
        Log.i(TAG, "quit");
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Exit", (dialog, which) -> post(action -> action.onQuit(true)))
                .setNeutralButton("Log out", (dialog, which) -> post(HubAction::onLogout))
                .setNegativeButton("Cancel", (dialog, which) -> post(action -> action.onQuit(false)))
                .show();
    }

    public void uploadGameEventInfo(Activity activity, GameEventInfo info) {
        Log.i(TAG, "uploadGameEventInfo " + info);
    }

    /** Callbacks reach only the registered actions, later on the main looper. */
    private void post(Consumer<HubAction> callback) {
        handler.post(() -> new ArrayList<>(actions).forEach(callback));
    }
}
