/*
 * Application hooks a channel implements; QxApplication calls each one after the platform's own
 * step.
 */
package com.evvanor.common.service.distribute;

import android.app.Application;
import android.content.Context;

/**
 * The application's hooks, handed on to the channel.
 */
public interface IApplication {
    void applicationOnCreate(Application application);

    void attachBaseContext(Application application, Context base);
}
