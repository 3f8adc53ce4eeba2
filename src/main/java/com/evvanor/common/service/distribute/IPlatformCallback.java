/*
 * Login report from the channel to the common SDK; QxSDK's implementation uses only userId and
 * ignores the other four arguments.
 */
package com.evvanor.common.service.distribute;

import org.json.JSONObject;

/**
 * How a channel hands a signed-in user back to the common SDK.
 */
public interface IPlatformCallback {
    void onLoginSuccess(String userId, String userName, JSONObject channelParams, Object extra, Object reserved);
}
