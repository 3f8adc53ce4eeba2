/*
 * Forwards both application startup hooks to the build's one channel, each only after the
 * platform's own step has run.
 */
package com.evvanor.common;

import android.app.Application;
import android.content.Context;

import com.evvanor.common.service.SDKManager;

/**
 * The game's Application: hands its hooks to the channel.
 */
public class QxApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is already attached when the channel receives it.
        SDKManager.getInstance().getChannel().attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKManager.getInstance().getChannel().applicationOnCreate(this);
    }
}
