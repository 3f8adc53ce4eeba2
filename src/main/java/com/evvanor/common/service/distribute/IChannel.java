/*
 * Contract each channel fulfils for the common SDK. init receives two callbacks: the game's
 * QxSDKListener, and the IPlatformCallback through which a signed-in user is reported back to
 * QxSDK.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;

import com.evvanor.common.QxSDK;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.evvanor.utils.httpdns.HttpsRequest;

/**
 * What every channel offers the common SDK.
 */
public interface IChannel {
    void init(Activity activity, QxInitParams commonSdkInitInfo, QxSDK.QxSDKListener callBack, IPlatformCallback implCallback);

    void login(Activity activity);

    void pay(Activity activity, QxOrder chargeInfo);

    /**
     * QxSDK.exit asks this first and calls showExitView only when it is true; otherwise QxSDK
     * reports the exit to the game itself.
     */
    boolean hasExitView();

    boolean showExitView(Activity activity);

    void submitGameData(Activity activity, QxRoleData data);

    void logout(Activity activity);

    void setDebug(boolean debug);

    String getUserId();

    boolean isNeedChargeSign();

    void getOrderId(QxOrder qxOrderInfo, Activity activity, HttpsRequest.ResultInfoCallBack resultInfoCallBack);

    String getPlatformName();

    String getPlatformVersion();
}
