/*
 * Robolectric tests that drive MainActivity through QxSDK. They check what reaches the hub Api,
 * read from its log under tag HubApi, and what the screen's TextView shows. Hub callbacks are
 * posted to the main looper, so each step is followed by idling it.
 */
package com.evvanor.gameclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvanor.channel.api.ChannelApi;
import com.evvanor.common.QxSDK;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.evvanor.common.model.QxUser;
import com.evvanor.common.service.SDKManager;
import com.netease.yofun.external.Api;
import com.zjwl.gowan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The SDK calls of the game screen, as they reach the hub stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    private ActivityController<MainActivity> game;
    private MainActivity activity;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup();
        activity = game.get();
        // Runs the init and login callbacks posted during setup, so every test begins with the
        // guest logged in.
        idle(0);
    }

    @After
    public void endGame() {
        // Skips tests that already destroyed the game themselves.
        if (!activity.isDestroyed()) {
            game.destroy();
        }
    }

    @Test
    public void initLogsInTheGuestAndShowsTheUserId() {
        List<String> logins = hubLog("login ");
        String userId = QxSDK.getInstance().getUserId();
        assertEquals(1, logins.size());
        // The logged UserInfo must begin with the same uid the channel reports and the screen
        // shows.
        assertTrue(logins.get(0).startsWith("UserInfo{uid=" + userId + ","));
        assertEquals("login: " + userId, shown());
    }

    @Test
    public void loginBeforeInitDoesNothing() {
        // A fresh ChannelApi that was never initialised; its login must not reach the hub, so the
        // count stays at the one login from setup.
        new ChannelApi().login(activity);
        idle(0);
        assertEquals(1, hubLog("login ").size());
    }

    @Test
    public void failedHubInitTellsTheGameNothingAndLogsNoOneIn() throws Exception {
        game.destroy();
        // Reflection clears the hub's private applicationCreated flag, so the hub reports init as
        // failed.
        Field created = Api.class.getDeclaredField("applicationCreated");
        created.setAccessible(true);
        created.set(Api.getInstance(), false);
        List<String> told = new ArrayList<>();
        ChannelApi channel = new ChannelApi();
        channel.init(activity, null, new QxSDK.QxSDKListener() {
            public void onInitSuccess() { told.add("init"); }
            public void onLoginSuccess(String userId) { }
            public void onExitSuccess() { }
            public void onLogout() { }
        }, (userId, userName, channelParams, extra, reserved) -> told.add("login"));
        idle(0);
        // The flag is restored, and this channel is destroyed, before asserting.
        created.set(Api.getInstance(), true);
        channel.onDestroy(activity);
        // Neither onInitSuccess nor the login callback may run after a failed init.
        assertEquals(List.of(), told);
    }

    @Test
    public void payHandsTheOrderToTheHub() {
        // The price 6 is expected in goodsPrice, orderPrice and actualPrice alike, with goodsCount
        // 1 and currency CNY; reserved carries MainActivity.GAME_ID.
        QxSDK.getInstance().pay(activity, new QxOrder("order-1", "gems-60", "60 gems", 6));
        assertEquals(List.of("PayInfo{gameOrderId=order-1, goodsId=gems-60, goodsName=60 gems, goodsCount=1,"
                + " goodsPrice=6, orderPrice=6, actualPrice=6, currency=CNY,"
                + " notifyUrl=https://sdk-api.example/index.php/notify/index/channel/mumu,"
                + " reserved=" + MainActivity.GAME_ID + "}"), hubLog("pay "));
    }

    @Test
    public void backKeyAndExitFinishTheGame() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The Exit button posts onQuit(true), which must lead to onExitSuccess, whose finish marks
        // the activity as finishing.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelInTheQuitDialogReportsNothing() {
        QxSDK.getInstance().exit(activity);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Cancel posts onQuit(false); the activity must still be running afterwards.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutTellsTheGameAndLogsInAgainAfterThreeSeconds() {
        QxSDK.getInstance().logout(activity);
        click(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("logout", shown());
        // At 2900 ms no second login may have happened yet. The next 100 ms crosses the 3000 ms
        // mark, where the relogin must appear and the new id be shown.
        idle(2900);
        assertEquals(1, hubLog("login ").size());
        idle(100);
        assertEquals(2, hubLog("login ").size());
        assertEquals("login: " + QxSDK.getInstance().getUserId(), shown());
    }

    @Test
    public void roleDataReachesTheHubAsEvents() {
        QxRoleData role = new QxRoleData("r1", "Hero", "12", "s1", "Server One", "Guild");
        QxSDK.getInstance().submitGameData(activity, role);
        QxSDK.getInstance().roleCreate(activity, role);
        QxSDK.getInstance().roleLevelUpdate(activity, role);
        // Every event is expected to carry the same fields. roleType repeats the server name,
        // powerNum, gameVipLevel and gameMoney are 1, and roleLevel 12 is parsed from the string.
        String fields = ", roleId=r1, roleName=Hero, roleLevel=12, serverId=s1, serverName=Server One,"
                + " roleType=Server One, partyName=Guild, powerNum=1, gameVipLevel=1, gameMoney=1}";
        // submitGameData is expected to appear as LOGIN_SUCCESS, and the three events to appear in
        // call order.
        assertEquals(List.of("GameEventInfo{eventType=LOGIN_SUCCESS" + fields, "GameEventInfo{eventType=ROLE_CREATE" + fields,
                "GameEventInfo{eventType=ROLE_LEVEL_UP" + fields), hubLog("uploadGameEventInfo "));

        QxRoleData notWhole = new QxRoleData("r1", "Hero", "12.5", "s1", "Server One", "Guild");
        assertThrows(NumberFormatException.class, () -> QxSDK.getInstance().roleLevelUpdate(activity, notWhole));
    }

    @Test
    public void showPrivacyShowsTheAgreementToRead() {
        QxSDK.getInstance().showPrivacy(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.agreement_text), shadowOf(dialog).getMessage().toString());
        // The read-only form sets no negative button, so AlertDialog hides it.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void afterOnDestroyNoCallbackReachesTheGame() {
        game.destroy();
        // The shared id is cleared, so any login callback that reached the game would fill it
        // again.
        QxUser.getInstance().userId = null;
        QxSDK.getInstance().login(activity);
        idle(0);
        // The hub still logs a second login, but after onDestroy nothing is delivered to the game,
        // so the id stays null.
        assertEquals(2, hubLog("login ").size());
        assertNull(QxUser.getInstance().userId);
    }

    @Test
    public void channelFacts() {
        ChannelApi channel = SDKManager.getInstance().getChannel();
        assertEquals("mumu", channel.getPlatformName());
        assertEquals("1.0.8", channel.getPlatformVersion());
        assertTrue(channel.hasExitView());
        assertFalse(channel.isNeedChargeSign());
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within millis of simulated time; 0 runs only the tasks
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String shown() {
        // MainActivity's only view is the TextView set as its content, so it is child 0 of
        // android.R.id.content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    /**
     * Collects the HubApi messages that begin with prefix and strips the prefix; for "pay " this
     * leaves just the PayInfo text.
     */
    private static List<String> hubLog(String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HubApi")) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    private static void click(int button) {
        // Clicks a button on the most recent dialog, then idles so the callback that the button
        // posts can run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }
}
