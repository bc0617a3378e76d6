/*
 * Base for a channel's lifecycle adapter. Subclasses must supply the initialization run at
 * application create and at activity resume, while the other activity callbacks do nothing by
 * default. It keeps an init status, which starts as success and is set to failed by destroy. It
 * also keeps a landscape flag that only a portrait orientation clears. Debug mode and the SDK name
 * are read from OlGameSdkConfigUtils.
 */
package com.drateno.sdk.olgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.drateno.sdk.olgame.callback.Yodo1OlGameExitListener;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;

public abstract class BasicAdapterBase {
    protected static final String TAG = "BasicAdapterBase";
    private static final boolean DEBUG_MODE_DEFAULT = false;

    private boolean isLandScape = true;
    protected final int INIT_STATUS_PENDING = 1;
    protected final int INIT_STATUS_SUCCESS = 2;
    protected final int INIT_STATUS_FAILED = 0;
    /**
     * Starts as success, so isInitSuccess is true until destroy or a subclass changes the status;
     * the three status constants are per-instance finals, not static.
     */
    protected int initStatus = INIT_STATUS_SUCCESS;

    public void before_attachBaseContext(Context ctx){}

    public void before_applicationCreate(Context ctx) {
    }

    /**
     * An absent or empty isDebugMode config value keeps the default of false. Otherwise
     * Boolean.valueOf is true only for "true" in any letter case, so values such as "1" or "yes"
     * give false.
     */
    public boolean isDebugMode(){
        boolean isDebugMode = DEBUG_MODE_DEFAULT;
        String debugMode = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("isDebugMode");
        if(debugMode != null && debugMode.length() > 0){
            isDebugMode = Boolean.valueOf(debugMode);
        }
        return isDebugMode;
    }

    public void onCreate(Activity activity) {
    }

    public abstract void initOnApplicationCreate(Context ctx);

    public abstract void initOnActivityResume(Activity activity);

    /**
     * Every resume calls initOnActivityResume again, not only the first one.
     */
    public void onResume(Activity activity) {
        initOnActivityResume(activity);
    };

    public void onPause(Activity activity) {
    };

    /**
     * Marks the adapter failed, so isInitSuccess returns false from then on until the status is
     * set again.
     */
    public void destroy(Activity activity) {
        setInitStatus(INIT_STATUS_FAILED);
    };

    public void onStart(Activity activity) {
    };

    public void onStop(Activity activity) {
    };

    public void onRestart(Activity activity) {
    };

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    };

    public void onNewIntent(Activity activity, Intent intent) {
    };

    /**
     *  判断是否初始化成功

     * @return
     */
    public boolean isInitSuccess() {
        return this.initStatus == this.INIT_STATUS_SUCCESS;
    }

    public int getInitStatus() {
        return this.initStatus;
    }

    public void setInitStatus(int status) {
        this.initStatus = status;
    }

    public boolean isLandScape() {
        return this.isLandScape;
    }

    /**
     * Only SCREEN_ORIENTATION_PORTRAIT clears the flag; any other value, including the reverse and
     * sensor portrait constants, counts as landscape.
     */
    public void setOrientation(int orinentation) {
        if(orinentation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            this.isLandScape = false;
        }else{
            this.isLandScape = true;
        }
    }

    public void exit(Activity activity, Yodo1OlGameExitListener listener) {
    };

    public String getUseSdkName(Context ctx){
        return OlGameSdkConfigUtils.getInstance().getUseSdkName(ctx);
    }
}
