package com.drateno.sdk.olgame.umeng;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

public class YgAnalytics {

    /**
     * 显示事件触发次数
     *
     * @param context
     * @param event_id 当前事件触发的事件ID
     */
    public static void onEvent(Context context, String event_id) {
        UMGameAgent.onEvent(context, event_id);
    }

    /**
     * 显示事件触发次数
     *
     * @param context
     * @param event_id 当前事件触发的事件ID
     * @param label    事件的标签属性
     */
    public static void onEvent(Context context, String event_id, String label) {
        UMGameAgent.onEvent(context, event_id, label);
    }
}
