/*
 * Dispatches numbered extra functions. Only the user agreement is handled: the channel is asked,
 * and its answer is mapped to success or failure.
 */
package com.evvanor.common;

import android.app.Activity;

import com.evvanor.common.service.SDKManager;

/**
 * Extra functions of the SDK, called by number.
 */
public class QxExtend {
    /** Shows the user agreement; success means the user agreed. */
    public static final int FUNCTION_USER_AGREEMENT = 3;

    private static final QxExtend INSTANCE = new QxExtend();

    public interface ExtendCallBack {
        void onSuccess(Object... objects);

        void onFailed(Object... objects);
    }

    public static QxExtend getInstance() {
        return INSTANCE;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionId, final ExtendCallBack callBack) {
        // Any other id fails at once, with the id itself as the argument, so the caller learns
        // which request was refused.
        if (functionId != FUNCTION_USER_AGREEMENT) {
            callBack.onFailed(functionId);
            return;
        }
        SDKManager.getInstance().getChannel().onUserAgreement(activity, o -> {
            // Only Boolean TRUE counts as agreement; false, null or any other object goes to
            // onFailed.
            if (Boolean.TRUE.equals(o)) {
                callBack.onSuccess(o);
            } else {
                callBack.onFailed(o);
            }
        });
    }
}
