/*
 * Debug log helpers writing under the fixed tag QxSDK. The two-argument form joins message and
 * detail with no separator.
 */
package com.evvanor.utils.futils;

import android.util.Log;

/**
 * Debug logging of the SDK, under one tag.
 */
public class LoggerUtil {
    private static final String TAG = "QxSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg, String detail) {
        Log.d(TAG, msg + detail);
    }
}
