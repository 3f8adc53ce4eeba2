/*
 * Robolectric tests of start-up. The launcher splash must show the agreement only after two
 * seconds. Agreeing must start SplashActivity, and declining must start nothing. SplashActivity
 * must open MainActivity after at least a second, and the application hooks must log MultiDex
 * installation and hub initialisation.
 */
package com.evvanor.gameclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The launcher's splash and agreement, the game splash, the application hooks. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SplashShowActivity launchAndWaitForAgreement() {
        SplashShowActivity splash = Robolectric.buildActivity(SplashShowActivity.class).setup().get();
        // At 1900 ms no dialog may exist yet; the next 100 ms reaches the 2000 ms mark, when the
        // dialog must appear.
        idle(1900);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(100);
        return splash;
    }

    @Test
    public void agreeingStartsTheQxMainActivity() {
        SplashShowActivity splash = launchAndWaitForAgreement();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningClosesWithoutStartingTheGame() {
        SplashShowActivity splash = launchAndWaitForAgreement();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        // Null means no start intent was recorded, so the game was never launched.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameSplashOpensMainActivityAfterOneSecond() {
        long shownAt = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // No idle call is made, so the one-second wait must already have passed on the simulated
        // clock by the time setup returns.
        assertTrue(SystemClock.uptimeMillis() - shownAt >= 1000);
    }

    @Test
    public void applicationInstallsMultiDexAndCreatesTheHub() {
        // Expected from application start-up alone, before any activity is built.
        assertTrue(logged("MultiDex", "install done"));
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // Building and destroying MainActivity must be enough for the init success message to
        // appear under the tag QxSDK; the trailing space is part of the expected text.
        assertTrue(logged("QxSDK", "onInit success "));
    }

    static boolean logged(String tag, String msg) {
        // Matches the whole message exactly, not just a prefix.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }
}
