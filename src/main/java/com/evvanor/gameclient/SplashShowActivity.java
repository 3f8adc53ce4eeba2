/*
 * Shows a white full-screen overlay with a centred image for two seconds, then asks for the user
 * agreement and launches the game's main activity named in manifest meta-data. showSplash adds the
 * overlay through the WindowManager and posts a delayed message. The handler removes the overlay
 * and invokes the callback from onCreate, which runs the QxExtend agreement call. Agreement
 * success starts the game and finishes; failure only finishes. splashView, mWindowManager and
 * mHandler are shared with onDestroy, which cancels the pending message and detaches the overlay.
 */
package com.evvanor.gameclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvanor.common.QxExtend;
import com.evvanor.utils.callback.Callback1;

public class SplashShowActivity extends Activity
{

    /**
     * Overlay root, built once by showSplash and never reset to null, so a later showSplash call
     * reuses it without adding it again.
     */
    RelativeLayout splashView;
    /**
     * Window manager the overlay was added with; it is needed again to remove the overlay.
     */
    WindowManager mWindowManager;
    /**
     * Bound to the main looper; it holds the pending 2000 ms dismiss message that onDestroy
     * cancels.
     */
    Handler mHandler;

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // Immersive sticky mode hides the status and navigation bars and lets the layout extend
        // under them.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            // On Android 9 and later, the window may also lay out into a display cutout on the
            // short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        showSplash(this,new Callback1() {
            @Override
            public void onCallBack(Object o) {
                // On failure, such as a declined agreement, the game is not started and this
                // activity closes.
                QxExtend.getInstance().callFunctionWithParamsCallBack(SplashShowActivity.this, QxExtend.FUNCTION_USER_AGREEMENT, new QxExtend.ExtendCallBack() {
                    @Override
                    public void onSuccess(Object... objects) {
                        // goGameActivity already finishes on success, so this is a second finish.
                        // If the class lookup failed, this call still closes the activity.
                        goGameActivity();
                        finish();
                    }

                    @Override
                    public void onFailed(Object... objects) {
                        finish();
                    }
                });
            }
        });
    }

    // 显示闪屏页面，2秒后移除并回调
    public void showSplash(final Activity activity, final Callback1 callback1) {

        // Any message dismisses the splash; the only one sent is what 1, after 2000 ms.
        mHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // handleMessage already runs on the main looper, so runOnUiThread executes this at
                // once. The overlay is therefore gone before the callback below fires.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (splashView != null && mWindowManager != null) {
                            splashView.setVisibility(View.GONE);
                            splashView.removeAllViews();
                            // Exceptions are ignored, for example when the view is no longer
                            // attached.
                            try {
                                mWindowManager.removeView(splashView);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                // The callback fires whether or not the overlay existed, since it sits outside the
                // check above.
                callback1.onCallBack(null);
            }
        };
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first call builds and adds the overlay; every call still schedules the
                // dismiss message below.
                if (splashView == null) {
                    splashView = new RelativeLayout(activity);
                    splashView.setBackgroundColor(Color.WHITE);
                    splashView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageView splashImageView = new ImageView(activity);
                    splashImageView.setBackgroundResource(activity.getResources().getIdentifier
                            ("mumu_splash", "drawable", activity.getPackageName()));
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout
                            .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    splashView.addView(splashImageView, imageParams);
                    // 覆盖全屏的应用窗口
                    WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams();
                    // Not focusable, so key input keeps going to the activity window beneath.
                    overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;  // 不可聚焦
                    overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                    //蒙层布置全屏
                    overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    overlayParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    overlayParams.x = 0;
                    overlayParams.y = 0;
                    overlayParams.gravity = Gravity.LEFT | Gravity.TOP;// 以屏幕左上角为原点，设置x、y初始值
                    mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    mWindowManager.addView(splashView, overlayParams);
                }
                // mHandler is assigned before this runnable is posted, so it is non-null here.
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // A splash still pending is cancelled and its overlay detached, so neither outlives this
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        // splashView stays non-null after the handler has removed it, so this removal may find it
        // already detached, and the exception is swallowed.
        if (splashView != null && mWindowManager != null) {
            try {
                mWindowManager.removeView(splashView);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    public void goGameActivity()
    {
        try {
            // The target class comes from the QX_MAIN meta-data. A name that loads no class makes
            // Class.forName throw ClassNotFoundException, which is only printed, and finish is
            // skipped.
            startActivity(new Intent(this, Class.forName(getMainActivityName(this))));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** 获取游戏主Activity的类名 */
    public String getMainActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString returns null when QX_MAIN is absent; the empty string comes back only if
            // the package lookup fails.
            return applicationInfo.metaData.getString("QX_MAIN");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
