/*
 * Reads one online configuration parameter by key through the UMGameAgent analytics agent, using a
 * lazily created shared instance, and logs each lookup.
 */
package com.drateno.sdk.olgame.umeng;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;
import com.drateno.sdk.olgame.utills.YLog;

public class YgOnlineConfig {
    private static final String TAG = "YgOnlineConfig";
    private static YgOnlineConfig mInstance;

    private YgOnlineConfig() {

    }

    public static YgOnlineConfig getInstance() {
        if (mInstance == null) {
            mInstance = new YgOnlineConfig();
        }
        return mInstance;
    }

    /**
     * 在线参数接口
     */
    public String getOnlineConfigInfo(Context context, String key) {
        String parma = null;
        // A null key skips the agent call entirely, so the method returns null, but the lookup is
        // still logged.
        if (key != null) {
            parma = UMGameAgent.getConfigParams(context, key);
        }
        YLog.d(TAG, "online config " + key + "=" + parma);
        return parma;
    }


}
