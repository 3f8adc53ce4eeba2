/*
 * Asserts nothing, so it fails only on an exception, such as a missing launch intent or a launcher
 * class that is not an Activity.
 */
package com.evvanor.gameclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The start: Robolectric is the Android host here. It launches the manifest's MAIN/LAUNCHER
 * activity, lets the splash run, and prints what is on screen. Run it with
 * mvn test -Dtest=StartApp (it is not part of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException when the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed to the builder, so the activity receives the same intent the
        // system would send.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Three simulated seconds run every task due by then, which is past the two-second
        // agreement delay that SplashTest expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("activity: " + activity.getClass().getSimpleName());
        // Prints none when no dialog has been shown.
        System.out.println("dialog: " + (dialog == null ? "none" : shadowOf(dialog).getMessage()));
    }
}
