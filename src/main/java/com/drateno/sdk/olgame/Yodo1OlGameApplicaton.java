/*
 * Application subclass that passes app startup on to the channel adapters and the SDK core.
 * attachBaseContext and onCreate first run every adapter's before_ hook through Yodo1Interface,
 * then call the framework method. init stores the Application in a static field and initializes
 * the Yodo1OlGame singleton. Then, for any publish channel name other than drateno, it lets the
 * channel adapter initialize as well. getContext exposes the stored context to the rest of the
 * SDK.
 */
package com.drateno.sdk.olgame;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.drateno.sdk.olgame.adapter.BasicAdapterBase;
import com.drateno.sdk.olgame.adapter.ChannelAdapterFactory;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.YLog;

public class Yodo1OlGameApplicaton extends Application {
    private static final String TAG = "Yodo14GameApplicaton";

    /**
     * Set by init and onCreate; getContext hands it out and only logs when it is still null.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so adapters get their before_applicationCreate hook first.
        Yodo1Interface.onCreateApplication(this);// 进行相关sdk的application调用
        super.onCreate();
        YLog.i(TAG, "Yodo1OlGameApplicaton onCreate");
        mContext = this;
        // init is public and static, so Yodo1Interface.init can also reach it when the app uses a
        // different Application class.
        init(this);// 初始化yodo1
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Adapter hooks see the raw base context before super.attachBaseContext attaches it.
        Yodo1Interface.attachBaseContextApplication(base);// 进行相关sdk的application调用
        super.attachBaseContext(base);
    }

    /**
     * 初始化
     */
    public static void init(Application context) {
        if (context == null) {
            YLog.e(TAG, "Yodo1OlGameApplicaton init fail,application can't be null ");
            return;
        }
        mContext = context;

        Yodo1OlGame.getInstance().init(mContext);

        String sdkName = OlGameSdkConfigUtils.getInstance().getPublishChannelName(mContext);
        // The comparison ignores case, so "Drateno" also skips channel init, while a null name
        // does not match and therefore does trigger it.
        if (!"drateno".equalsIgnoreCase(sdkName)) {
            initChannelInApplication(mContext);
        }
    }
    
    /**
     * 初始化渠道
     */
    private static void initChannelInApplication(Context context) {
        // The adapter lookup uses the static mContext while initOnApplicationCreate gets the
        // context argument; when called from init these are the same Application.
        BasicAdapterBase basicAdapterBase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(mContext);
        basicAdapterBase.initOnApplicationCreate(context);// 调用渠道的初始化
    }

    /**
     * 获取本类的context
     */
    public static Context getContext() {
        if (mContext == null) {
            YLog.e(TAG, "context is null,Please call init method in your application ");
        }
        // Returns null, with no exception, when init has not run yet.
        return mContext;
    }

    /**
     * 注意 :onConfigurationChanged 并不是Activity相关生命周期的方法
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YLog.i(TAG, "Yodo1OlGameApplicaton onConfigurationChanged");
    }

    /**
     * 低内存的时候调用这个方法
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        YLog.i(TAG, "Yodo1OlGameApplicaton onLowMemory");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        YLog.i(TAG, "Yodo1OlGameApplicaton onTerminate");
    }


}
