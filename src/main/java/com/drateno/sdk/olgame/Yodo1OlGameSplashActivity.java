/*
 * Full-screen splash activity that shows an optional channel logo, then an optional SDK logo, and
 * then opens the game's main activity. Its settings come from the basic config keys mainClassName,
 * showChannelLogo and showYodo1Logo. A background thread ticks every 50 ms and adds each tick to
 * threadTime. When threadTime reaches showtime it calls dealLoop, which advances step, sets the
 * next wait and posts the view work to the main thread. onPause and onResume pause and resume the
 * ticking through loopFlag, and reaching the last step or onDestroy stops the thread through
 * timerFlag.
 */
package com.drateno.sdk.olgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.drateno.sdk.olgame.adapter.ChannelAdapterFactory;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.YLog;

public class Yodo1OlGameSplashActivity extends Activity {

    /**
     * Steps run in this order; dealLoop increments step before switching, so its first call moves
     * from 0 to STEP_CHANNEL_LOGO.
     */
    private static final int STEP_CHANNEL_LOGO = 1;
    private static final int STEP_DRATENO_LOGO = 2;
    private static final int STEP_FINISH = 3;

    private static final long TIMER_INTERVAL = 50;
    /**
     * With a 50 ms tick, 1500 ms is 30 ticks and 2500 ms is 50 ticks.
     */
    private static final long TIME_SHOW_CHANNEL_LOGO = 1500;// 渠道闪屏时间
    private static final long TIME_SHOW_DRATENO_LOGO   = 2500;// yodo1闪屏时间

    
    private static int INIT_91_REQUEST = 0X2711;
    private static int INIT_91_RESULT_EXIT = 0X2712;

    private String mChannel;// 渠道名字

    private FrameLayout layout;

    /**
     * Volatile because the timer thread reads these flags while lifecycle callbacks on the main
     * thread write them.
     */
    private volatile boolean timerFlag = true;// timer 本身的退出标志位
    private volatile boolean loopFlag = true;// timer的循环标志位
    /**
     * Starts at 0, so the first check on the timer thread fires dealLoop at once and the splash
     * enters step 1 without delay.
     */
    private long showtime;// 当前需要等待的时间
    private int step;// 当前步骤
    /**
     * Milliseconds waited in the current step; a pause keeps it, so resuming continues the same
     * countdown, and dealLoop resets it to 0.
     */
    private long threadTime = 0;

    private SplashSetting setting;// 本地的配置文件设置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        layout = new FrameLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.BLACK);
        setContentView(layout);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        getSplashConfig();
        if (setting != null) {
            startTimer();
        } else {
            YLog.e("Yodo1OlGameSplashActivity, dead start, not find properties ...");
        }
    }

    /**
     * 定时器
     */
    private void startTimer() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The outer loop keeps the thread alive while it is paused, and it ends once
                // clossTimer clears timerFlag.
                while (timerFlag) {// final Flag 
                    while (loopFlag) {// loop Flag , 由onPause, onResume 控制
                        // Checked before sleeping: with showtime 1500, dealLoop fires after 30
                        // sleeps, when threadTime equals 1500.
                        if (threadTime >= showtime) {
                            dealLoop();
                        }

                        try {
                            Thread.sleep(TIMER_INTERVAL);
                            // Added only after a full sleep; an interrupted sleep adds nothing and
                            // the loop carries on.
                            threadTime = threadTime + TIMER_INTERVAL;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    try {
                        // While paused, the thread checks every 10 ms for either a resume or a
                        // stop.
                        Thread.sleep(10);// exit flag 10ms check
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();
    }

    public void dealLoop() {
        // step and threadTime change on the timer thread, and the logos are drawn through
        // runOnUiThread because views may only be touched on the main thread.
        step++;
        threadTime = 0;
        switch (step) {
            case STEP_CHANNEL_LOGO:
                if (setting.showChannelLogo) {
                    showtime = TIME_SHOW_CHANNEL_LOGO;// 写入当前需要等待的时间
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showChannelLogo();
                        }
                    });
                } else {
                    // A disabled step recurses at once, so with both logos off the first dealLoop
                    // call reaches STEP_FINISH with no wait.
                    dealLoop();
                }
                break;
            case STEP_DRATENO_LOGO:
                if (setting.showYodo1Logo) {
                    showtime = TIME_SHOW_DRATENO_LOGO;// 写入当前需要等待的时间
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showYodo1Logo();
                        }
                    });
                } else {
                    dealLoop();
                }
                break;
            case STEP_FINISH:
                // Without stopping here, the thread would keep counting against the last showtime
                // and call dealLoop again, pushing step past STEP_FINISH into the default branch.
                clossTimer();// 这里先取消timer,如果是无限等待的终端状态,立即结束timer

                runOnUiThread(new Runnable() {
                    public void run() {
                        goMainActivity();
                    }
                });

                break;
            default:
                // do nothing
                break;
        }

    }


    private void showChannelLogo() {// 显示渠道闪屏
        // The channel adapter draws into the shared black layout, and getChannelName may pass null
        // when no SDK name is configured.
        ChannelAdapterFactory.getInstance().getChannelAdapterBasic(this).showChannelLogo(this, layout, getChannelName());
    }

    private void showYodo1Logo() {// 显示yodo1闪屏
        ChannelAdapterFactory.getInstance().getChannelAdapterBasic(this).showYodo1Logo(this, layout);
    }

    private void goMainActivity() {
        String mainClassName = setting.mainClassName;
        // An empty or missing mainClassName leaves the splash on screen, and because the timer has
        // already stopped, nothing tries again.
        if (!TextUtils.isEmpty(setting.mainClassName)) {
            Intent intent = new Intent();
            // setClassName resolves the name within this app's package, so mainClassName must be
            // the fully qualified name of an activity in this app.
            intent.setClassName(Yodo1OlGameSplashActivity.this, mainClassName);
            startActivity(intent);
            finish();
            // Called right after startActivity and finish, so the switch to the game shows no
            // transition animation.
            clearAnimation();
        } else {
            YLog.e("Yodo1OlgameSplashActivity - goMainActivity() - ,error : mainClassName is null");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only stops the ticking; threadTime is kept, so the current step picks up where it left
        // off.
        pauseTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        restartTimer();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the timer thread even when the splash closes before reaching STEP_FINISH.
        clossTimer();// 这里可以取消定时器
    }

    private String getChannelName() {// 获取渠道名字
        // Caches the lowercased name; a null or empty config value leaves mChannel null, so the
        // lookup repeats on the next call.
        if (mChannel == null) {
            String channelName = OlGameSdkConfigUtils.getInstance().getUseSdkName(this);
            if (channelName != null && channelName.length() > 0) {
                mChannel = channelName.toLowerCase();
            }
        }
        return mChannel;
    }



    private void getSplashConfig() {
        String mainClassName = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("mainClassName");
        String showChannelLogo = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("showChannelLogo");
        String showYodo1Logo = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("showYodo1Logo");


        // Boolean.parseBoolean turns null or any text other than "true" (in any case) into false,
        // so a missing key hides that logo.
        setting = new SplashSetting();
        setting.mainClassName = mainClassName;
        setting.showChannelLogo = Boolean.parseBoolean(showChannelLogo);
        setting.showYodo1Logo = Boolean.parseBoolean(showYodo1Logo);
    }


    private void clearAnimation() {
        // Build.VERSION.SDK is the API level as a string; ECLAIR is level 5, the first level that
        // has overridePendingTransition.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
            overridePendingTransition(0, 0);
        } else {
            YLog.w("device os version level < 5,do not clear activity transition animation");
        }
    }

    /**
     * 重新启动定时器
     */
    public void restartTimer() {
        // Re-enables the inner loop, but it cannot restart a thread that has already left the
        // outer loop.
        loopFlag = true;
    }

    /**
     * 关闭定时器
     */
    public void clossTimer() {
        loopFlag = false;
        timerFlag = false;
    }

    /**
     * 暂停定时器
     */
    public void pauseTimer() {
        loopFlag = false;
    }

    /**
     * Holds the three config values that getSplashConfig reads once at start.
     */
    private class SplashSetting {
        String mainClassName;
        boolean showChannelLogo;
        boolean showYodo1Logo;
    }
}
