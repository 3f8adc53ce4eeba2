/*
 * Minimal game screen that drives the SDK. onCreate starts it with a listener that writes each
 * event into a single TextView. The back key is routed to QxSDK.exit, and destruction is reported
 * to the SDK before the activity tears down.
 */
package com.evvanor.gameclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evvanor.common.QxSDK;
import com.evvanor.common.model.QxInitParams;

/**
 * Stands where the game's own screen goes: it starts the SDK, shows the last SDK event, and
 * hands the back key and its end to the SDK.
 */
public class MainActivity extends Activity {
    /**
     * Tests compare this with the reserved field of the logged pay request.
     */
    public static final String GAME_ID = "10001";

    private TextView eventView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventView = new TextView(this);
        setContentView(eventView);

        QxSDK.getInstance().init(this, new QxInitParams(GAME_ID), new QxSDK.QxSDKListener() {
            @Override
            public void onInitSuccess() {
                eventView.setText("init");
            }

            @Override
            public void onLoginSuccess(String userId) {
                eventView.setText("login: " + userId);
            }

            @Override
            public void onExitSuccess() {
                // Exit success closes the screen; finish then leads to onDestroy, which informs
                // the SDK.
                finish();
            }

            @Override
            public void onLogout() {
                eventView.setText("logout");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            QxSDK.getInstance().exit(this);
            // The key is consumed, so the platform does not also finish the activity; a back press
            // closes the screen only through onExitSuccess.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Reported before super.onDestroy; after this call, tests expect no login callback to
        // reach the game.
        QxSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }
}
