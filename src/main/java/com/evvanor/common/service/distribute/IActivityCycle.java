/*
 * Lifecycle callbacks of the game activity that a channel receives. Each mirrors the Activity
 * method of the same name, but onNewIntent, onActivityResult and onConfigurationChanged get no
 * activity argument.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game activity's lifecycle, handed on to the channel.
 */
public interface IActivityCycle {
    void onStart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onResume(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);
}
