/*
 * Process-wide singleton owning the single ChannelApi that QxApplication, QxSDK and QxExtend all
 * reach, so they share its state. It also builds the agreement dialog in two forms from the same
 * title and text resources: one that must be answered and one only to read.
 */
package com.evvanor.common.service;

import android.app.Activity;
import android.app.AlertDialog;

import com.evvanor.channel.api.ChannelApi;
import com.evvanor.utils.callback.Callback1;
import com.zjwl.gowan.R;

/**
 * Holds the one channel of this build, and shows the common SDK's own dialogs.
 */
public class SDKManager {
    private static final SDKManager INSTANCE = new SDKManager();

    /**
     * Created with the singleton and never replaced, so every caller gets the same channel.
     */
    private final ChannelApi channel = new ChannelApi();

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    public ChannelApi getChannel() {
        return channel;
    }

    /** The user agreement: agree calls back true, decline calls back false. */
    public void showCommonSecretAgreeView(Activity activity, final Callback1 callback) {
        // Not cancelable, so neither the back key nor an outside tap can close it without an
        // answer reaching the callback.
        agreement(activity)
                .setCancelable(false)
                .setPositiveButton(R.string.agreement_agree, (dialog, which) -> callback.onCallBack(true))
                .setNegativeButton(R.string.agreement_decline, (dialog, which) -> callback.onCallBack(false))
                .show();
    }

    /** The same text, only to read. */
    public void showCommonSecretAgreeView(Activity activity) {
        // Has only a close button with no listener, stays cancelable, and never runs a callback.
        agreement(activity).setPositiveButton(R.string.agreement_close, null).show();
    }

    private AlertDialog.Builder agreement(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.agreement_title)
                .setMessage(R.string.agreement_text);
    }
}
