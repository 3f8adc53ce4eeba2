/*
 * Agreement and privacy views a channel provides. QxExtend reads a Boolean TRUE passed to the
 * callback as agreement.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;

import com.evvanor.utils.callback.Callback1;

/**
 * The user agreement and the privacy policy.
 */
public interface ISecret {
    void onUserAgreement(Activity activity, Callback1 callback1);

    void showPrivacy(Activity activity, Callback1 callback1);
}
