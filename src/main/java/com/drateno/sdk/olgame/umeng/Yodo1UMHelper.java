/*
 * Wraps the UMGameAgent agent for an Activity: init starts it, sets a 60-second session interval
 * and requests online parameters, while onResume and onPause pass lifecycle events through
 * unchanged.
 */
package com.drateno.sdk.olgame.umeng;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;

public class Yodo1UMHelper {

    public static void init(Activity context) {
        //初始化
        UMGameAgent.init(context);
        //设置默认断点间隔（60秒）
        UMGameAgent.setSessionContinueMillis(60 * 1000L);
        //自动更新在线参数
        UMGameAgent.updateOnlineConfig(context);
    }

    public static void onResume(Activity context) {
        UMGameAgent.onResume(context);
    }

    public static void onPause(Activity context) {
        UMGameAgent.onPause(context);
    }
}
