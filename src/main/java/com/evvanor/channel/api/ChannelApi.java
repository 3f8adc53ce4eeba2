/*
 * Connects the common SDK's channel interfaces to the external Api singleton. init registers one
 * HubAction, and its callbacks feed results back. A successful init callback sets inited, and the
 * splash callback starts login. A login result goes to implCallback with a JSON of channel fields.
 * A logout schedules a fresh login through the handler after three seconds. Outgoing calls (login,
 * pay, quit, game events) read the shared mActivity, which init, login, pay and logout overwrite
 * with the activity they receive. onDestroy unregisters the callback.
 */
package com.evvanor.channel.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;

import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.GameEventType;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;
import com.evvanor.channel.Utils.HubActionAdapter;
import com.evvanor.common.QxSDK;
import com.evvanor.common.model.CommonSdkClientConfigInfo;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.evvanor.common.model.QxUser;
import com.evvanor.common.service.SDKManager;
import com.evvanor.common.service.distribute.IActivityCycle;
import com.evvanor.common.service.distribute.IApplication;
import com.evvanor.common.service.distribute.IChannel;
import com.evvanor.common.service.distribute.IPlatformCallback;
import com.evvanor.common.service.distribute.IRoleDataAnaly;
import com.evvanor.common.service.distribute.ISecret;
import com.evvanor.utils.callback.Callback1;
import com.evvanor.utils.futils.LoggerUtil;
import com.evvanor.utils.httpdns.HttpsRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelApi implements IChannel, IActivityCycle, IRoleDataAnaly, IApplication, ISecret {
    /**
     * Last activity handed to init, login, pay or logout. showExitView and the handler's login
     * retries act on this stored one, not on a fresh argument.
     */
    private Activity mActivity;
    /**
     * Game-facing listener that receives init success, logout and exit notifications.
     */
    private QxSDK.QxSDKListener mListener;
    /**
     * Receives the login result as a user id plus a JSON object of channel fields.
     */
    protected IPlatformCallback implCallback;
    /**
     * login() does nothing until this is true; it is set by an onInit callback with state 0 or by
     * handler message 2000.
     */
    private boolean inited = false;

    @Override
    public void init(final Activity activity, QxInitParams commonSdkInitInfo, QxSDK.QxSDKListener callBack, IPlatformCallback implCallback) {
        mActivity = activity;
        mListener = callBack;
        this.implCallback = implCallback;

        LoggerUtil.d("渠道初始化");

        // A new HubAction is built on each init call; its methods are only invoked once it is
        // registered below.
        mAction = new HubActionAdapter() {
                @Override
                public void onInit(int state, String reason) {
                    LoggerUtil.d("onInit", state == 0 ? " success " : (" fail: " + state));
                    if (state == 0) {
                        // The listener is told before inited is set, so a login started
                        // synchronously from inside onInitSuccess is still ignored by the inited
                        // check.
                        mListener.onInitSuccess();
                        inited = true;
                    }
                }

                @Override
                public void onSplash() {
                    LoggerUtil.d("onSplash");
                    // Login is driven from the splash callback. If init has not yet reported
                    // success, login returns without calling the Api, and nothing here retries it.
                    login(mActivity);
                }

                @Override
                public void onLogin(int state, String reason, UserInfo userInfo) {
                    // userInfo is only read on success; on failure only the state is logged and no
                    // callback is made.
                    LoggerUtil.d("onLogin:" + (state == 0 ? userInfo.toString() : "fail:" + state));
                    if (state == 0) {
                        String user_id = userInfo.getUid();
                        String channel_token = userInfo.getToken();
                        JSONObject paramsInfo = new JSONObject();
                        try {
                            // For uid "u1" and token "t1" this gives
                            // {"user_id":"u1","channel_token":"t1"}. The same uid is also passed
                            // as the first argument, and the second argument is left empty.
                            paramsInfo.put("user_id", user_id);
                            paramsInfo.put("channel_token", channel_token);
                            implCallback.onLoginSuccess(user_id, "", paramsInfo, null, null);
                        } catch (JSONException e) {
                            // If either put throws, onLoginSuccess is skipped and the login result
                            // is dropped after the stack trace.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onPay(int state, String reason, PayInfo payInfo) {

                }

                @Override
                public void onQuit(boolean show) {
                    LoggerUtil.d("关闭游戏");
                    // Only a quit with show true reaches the listener; show false ends here after
                    // the log line.
                    if(show){
                        mListener.onExitSuccess();
                    }
                }

                @Override
                public void onLogout() {
                    LoggerUtil.d("处理账户登出");
                    mListener.onLogout();
                    // 延时后重新登陆
                    Message message = new Message();
                    // Message 1000 makes the handler call login(mActivity) after 3000 ms. That
                    // call again only proceeds while inited is true.
                    message.what = 1000;
                    handler.sendMessageDelayed(message, 3000);
                }

                @Override
                public void onIsShowingSdkUi(boolean b) {

                }
            };
            // mAction is registered before splashCreate, so any callback the Api raises from that
            // point on reaches the handlers above.
            Api.getInstance().register(mAction);
            Api.getInstance().splashCreate(mActivity);
    }

    @Override
    public void login(Activity activity) {
        // The activity is stored even when the call is ignored, so a later retry from the handler
        // uses it.
        mActivity = activity;
        if (inited) {
            LoggerUtil.d("渠道登陆");
            Api.getInstance().login(mActivity);
        }
    }

    @Override
    public void pay(Activity activity, QxOrder chargeInfo) {
        mActivity = activity;
        LoggerUtil.d("渠道支付");
        PayInfo payInfo = new PayInfo();
        // Each order maps to a single item whose unit, order and paid prices all equal the order
        // amount. For an amount of 6, the payload carries count 1 and 6 in all three price fields.
        payInfo.setGameOrderId(chargeInfo.getOrderId());
        payInfo.setGoodsId(chargeInfo.getProductId());
        payInfo.setGoodsName(chargeInfo.getProductName());
        payInfo.setGoodsCount(1);
        payInfo.setGoodsPrice(chargeInfo.getAmount());
        payInfo.setOrderPrice(chargeInfo.getAmount());
        payInfo.setActualPrice(chargeInfo.getAmount());
        // Currency and notify address are fixed, and the reserved field carries the game id from
        // the client config rather than any order data.
        payInfo.setCurrency("CNY");
        payInfo.setNotifyUrl("https://sdk-api.example/index.php/notify/index/channel/mumu");
        payInfo.setReserved(CommonSdkClientConfigInfo.getInstance().getGameId());

        Api.getInstance().pay(mActivity, payInfo);
    }

    @Override
    public boolean hasExitView() {
        // Returning true tells the caller that the channel supplies its own exit UI, reached
        // through showExitView.
        return true;
    }

    @Override
    public boolean showExitView(Activity activity) {
        // Uses the stored mActivity, not the argument. The outcome arrives later through onQuit,
        // while true is returned at once.
        Api.getInstance().quit(mActivity);
        return true;
    }

    @Override
    public void submitGameData(final Activity activity, QxRoleData data) {
        // Sent as a login-success event, with power, VIP level and game money fixed at 1. A role
        // level that is not a decimal integer makes Long.parseLong throw NumberFormatException,
        // which is not caught here.
        GameEventInfo gameEventInfo = new GameEventInfo.GameEventInfoBuilder()
                .eventType(GameEventType.LOGIN_SUCCESS)
                .roleId(data.getRoleId())
                .roleName(data.getRoleName())
                .roleLevel(Long.parseLong(data.getRoleLevel()))
                .serverId(data.getServceId())
                .serverName(data.getServceName())
                .roleType(data.getServceName())
                .partyName(data.getPartyname())
                .powerNum(1L)
                .gameVipLevel(1L)
                .gameMoney(1L)
                .build();
        Api.getInstance().uploadGameEventInfo(activity,gameEventInfo);
    }

    @Override
    public void logout(Activity activity) {
        // Logout is sent as the same quit request that showExitView uses.
        mActivity = activity;
        Api.getInstance().quit(mActivity);
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public String getUserId() {
        // Reads the shared QxUser singleton rather than anything this class stores.
        return QxUser.getInstance().userId;
    }

    @Override
    public boolean isNeedChargeSign() {
        return false;
    }

    //==========================================Activity回调============================================================
    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // mAction is null until init has run, so a destroy without a prior init makes no
        // unregister call.
        if(mAction!=null){
            Api.getInstance().unregister(mAction);
        }
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
    //=====================================IRoleDataAnaly===============================================================

    @Override
    public void roleCreate(Activity activity, QxRoleData roleInfo) {
        // Builds the same event fields as submitGameData, as a role creation event.
        GameEventInfo gameEventInfo = new GameEventInfo.GameEventInfoBuilder()
                .eventType(GameEventType.ROLE_CREATE)
                .roleId(roleInfo.getRoleId())
                .roleName(roleInfo.getRoleName())
                .roleLevel(Long.parseLong(roleInfo.getRoleLevel()))
                .serverId(roleInfo.getServceId())
                .serverName(roleInfo.getServceName())
                .roleType(roleInfo.getServceName())
                .partyName(roleInfo.getPartyname())
                .powerNum(1L)
                .gameVipLevel(1L)
                .gameMoney(1L)
                .build();
        // As in submitGameData, a non-numeric role level throws before this upload is reached.
        Api.getInstance().uploadGameEventInfo(activity,gameEventInfo);
    }

    @Override
    public void roleLevelUpdate(Activity activity, QxRoleData roleInfo) {
        // Builds the same event fields as submitGameData, as a role level-up event.
        GameEventInfo gameEventInfo = new GameEventInfo.GameEventInfoBuilder()
                .eventType(GameEventType.ROLE_LEVEL_UP)
                .roleId(roleInfo.getRoleId())
                .roleName(roleInfo.getRoleName())
                .roleLevel(Long.parseLong(roleInfo.getRoleLevel()))
                .serverId(roleInfo.getServceId())
                .serverName(roleInfo.getServceName())
                .roleType(roleInfo.getServceName())
                .partyName(roleInfo.getPartyname())
                .powerNum(1L)
                .gameVipLevel(1L)
                .gameMoney(1L)
                .build();
        // Same parsing rule as roleCreate; only the event type differs.
        Api.getInstance().uploadGameEventInfo(activity,gameEventInfo);
    }

    //======================================IApplication==========================================================================
    @Override
    public void applicationOnCreate(Application application) {
        // applicationAttach is called ahead of applicationCreate, both from this one onCreate
        // hook.
        Api.getInstance().applicationAttach(application);
        Api.getInstance().applicationCreate(application);
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        // MultiDex.install on the base context lets classes from secondary dex files load once the
        // application starts.
        MultiDex.install(base);
    }

    @Override
    public void onUserAgreement(final Activity activity, final Callback1 callback1) {
        // The result object from the common agreement view is passed on unchanged to the caller's
        // callback.
        SDKManager.getInstance().showCommonSecretAgreeView(activity, new Callback1() {
            @Override
            public void onCallBack(Object o) {
                callback1.onCallBack(o);
            }
        });
    }

    @Override
    public void showPrivacy(Activity activity, Callback1 callback1) {
        // Shows the same common agreement view through the overload that takes no callback.
        SDKManager.getInstance().showCommonSecretAgreeView(activity);
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs ChannelApi. Message 1000 is the post-logout re-login. Message 2000 marks init as
     * done itself before logging in.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == 1000){
                login(mActivity);
            }else if(msg.what == 2000){
                // Unlike onInit, this sets inited and then calls login, so the login here passes
                // the inited check.
                mListener.onInitSuccess();
                inited = true;
                login(mActivity);
            }
        }
    };

    /**
     * Set by init and read by onDestroy; it is the only HubAction this class registers.
     */
    private HubAction mAction;

    @Override
    public void getOrderId(QxOrder qxOrderInfo, Activity activity, HttpsRequest.ResultInfoCallBack resultInfoCallBack) {

    }

    @Override
    public String getPlatformName() {
        // Fixed channel name and adapter version reported to the common SDK.
        return "mumu";
    }

    @Override
    public String getPlatformVersion() {
        return "1.0.8";
    }
}
