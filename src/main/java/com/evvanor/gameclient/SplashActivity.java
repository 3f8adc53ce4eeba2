/*
 * Launcher splash that shows one image and then hands over to MainActivity. A launch that only
 * brings an existing task to the front finishes at once. initView either shows a layout image
 * named by channelId and moves on after a delayed handler message, or sets a drawable as a
 * full-screen background whose 1000 ms animation end triggers the move. If that drawable is not
 * found, the move happens at once. goGameActivity, reached from each of these paths, starts
 * MainActivity and finishes the splash.
 */
package com.evvanor.gameclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zjwl.gowan.R;

public class SplashActivity extends Activity {
    private static View splashview;
    /**
     * Message 1000 is the delayed hand-over from the channel-image branch of initView.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1000){
                goGameActivity();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //解决重复启动问题
        if ((getIntent().getFlags() &
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
            return;
        }
        //配置ui
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Title removal has to precede content, so it runs before initView calls setContentView;
        // the action bar is also hidden when one exists.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //初始化布局
        initView();
    }

    public void goGameActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task instead of stacking another. finish
        // then drops the splash from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        finish();
    }

    public String getMainActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // Bundle.getString yields null when the key is absent; the empty string below is
            // returned only when the package lookup fails.
            return applicationInfo.metaData.getString("gowan_MainActivity");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        //初始化闪屏页面
        String channelId = "";
        // A non-empty channelId names a drawable shown in splash_layout. getIdentifier returns 0
        // when no drawable has that name.
        if (!TextUtils.isEmpty(channelId)) {
            setContentView(R.layout.splash_layout);
            ((ImageView) findViewById(R.id.splash_img))
                    .setImageResource(getResources().getIdentifier(channelId, "drawable", getPackageName()));

            Message message = new Message();
            message.what = 1000;
            // After 1000 ms, message 1000 makes the handler start the game.
            handler.sendMessageDelayed(message, 1000);
        } else {
            int resID = 0;
            //加载默认图片

            int orientation = getResources().getConfiguration().orientation;
            // Both orientations resolve the same drawable name; any other orientation value leaves
            // resID at 0.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //判断横竖屏
                resID = getResources().getIdentifier("netease_yofun_splash_logo", "drawable", getPackageName());
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                resID = getResources().getIdentifier("netease_yofun_splash_logo", "drawable", getPackageName());
            }
            // 0 means no drawable was found or the orientation was neither value, so the splash is
            // skipped and the game starts immediately.
            if (resID == 0) {
                goGameActivity();
                return;
            }

            // Alpha stays at 1.0 throughout, so nothing visibly fades. The animation only serves
            // as a 1000 ms timer whose end starts the game.
            AlphaAnimation splashAnimation = new AlphaAnimation(1.0f, 1.0f);
            splashAnimation.setDuration(1000);
            splashAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    goGameActivity();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            //创建布局
            LinearLayout layout = new LinearLayout(this);
            //设置背景图片
            layout.setBackgroundResource(resID);
            // setAnimation only attaches the animation, which starts when the layout is first
            // drawn after setContentView.
            layout.setAnimation(splashAnimation);
            setContentView(layout);
        }
    }
}
