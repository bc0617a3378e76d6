/*
 * Puts every ElmeTia call behind static flags that startWithAppKey fills from the basic SDK
 * config, and the account, friendship and leaderboard wrappers in this package read the same
 * usedKT flag. startWithAppKey must run first: until it sets usedKT, each wrapper returns at once,
 * void calls do nothing, and isEnabled and isShowing report false. When enabled, the wrappers pass
 * their arguments straight to the matching ElmeTia static method without checks. The flags stay as
 * the most recent startWithAppKey call left them.
 */
package com.drateno.sdk.olgame.elmetia;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elmetia.open.ElmeTia;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;

public class Yodo1ElmeTia {

    /**
     * Stays false until startWithAppKey reads elmetia_used, so calls made before it are no-ops.
     */
    public static boolean usedKT = false;

    /**
     * Read from share_used with the same exact "true" rule as usedKT; nothing in this class reads
     * it, so the share methods below do not depend on it.
     */
    public static boolean usedShare = false;

    /**
     * Holds elmetia_channel only when usedKT is true; otherwise it keeps its earlier value, which
     * is empty on first load. Nothing in this class compares it with KTChannelCode.
     */
    public static String ktChannel = "";

    /**
     * Channel code strings; none of them is referenced within this class.
     */
    public static class KTChannelCode {
        public static final String GooglePlay = "GP";

        public static final String Qihoo360 = "360";

        public static final String Baidu = "BAIDU";

        public static final String Baidu91 = "91";

        public static final String Amazon = "AM";

        public static final String CMCC_MM = "CMCCMM";

        public static final String YingYongBao = "YINGYONGBAO";

        public static final String UC = "UC";

        public static final String WanDouJia = "WANDOUJIA";

        public static final String Lenovo = "LENOVO";

        public static final String DEFAULT = "DEFAULT";
    }

    /**
     * Lowercase channel names whose lenovo, wandoujia and qihoo360 values match the login channel
     * constants in Yodo1KTAccountAPI.
     */
    public static class KTChannelLock {
        public final static String Lenovo = "lenovo";

        public final static String WanDouJia = "wandoujia";

        public final static String Qihoo360 = "qihoo360";

    }

    /**
     * 读取配置并初始化KTPlay。
     *
     * @param aActivity  Activity
     */
    public static void startWithAppKey(Activity aActivity) {
        // The match is exact and case-sensitive: only "true" enables ElmeTia, while null, empty or
        // "TRUE" disable it. Both flags are reassigned on every call.
        String propertyUsedKT = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("elmetia_used");
        if (!TextUtils.isEmpty(propertyUsedKT) && propertyUsedKT.equals("true")) {
            usedKT = true;
        } else {
            usedKT = false;
        }

        String propertyUsedShare = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("share_used");
        if (!TextUtils.isEmpty(propertyUsedShare) && propertyUsedShare.equals("true")) {
            usedShare = true;
        } else {
            usedShare = false;
        }

        // Key, secret and channel are read only when enabled, so a disabled config leaves
        // ktChannel untouched.
        if (usedKT) {
            String appKey = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("elmetia_appkey");
            String appSecret = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("elmetia_appsecret");
            ktChannel = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("elmetia_channel");
            // A missing key or secret logs and returns before ElmeTia.startWithAppKey is reached.
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                Log.e("Yodo1ElmeTia", "elmetia init error, appkey or appSecret is empty");
                // usedKT stays true after this early return, so every wrapper below still forwards
                // to ElmeTia even though ElmeTia.startWithAppKey was never called.
                return;
            }
            ElmeTia.startWithAppKey(aActivity, appKey, appSecret);
        }
    }

    /**
     * Activity onPause调用。
     *
     * @param context
     */
    public static void onPause(Context context) {
        // Lifecycle hooks are skipped while disabled, so an Activity may call them
        // unconditionally.
        if (!usedKT) return;

        ElmeTia.onPause(context);
    }

    /**
     * Activity onResume调用。
     *
     * @param context
     */
    public static void onResume(Context context) {
        if (!usedKT) return;

        ElmeTia.onResume(context);
    }

    /**
     * 是否可用。
     *
     * @return
     */
    public static boolean isEnabled() {
        // Returns false without asking ElmeTia when disabled, so callers cannot tell a disabled
        // config from ElmeTia reporting itself unavailable.
        if (!usedKT) return false;

        return ElmeTia.isEnabled();
    }

    public static void show() {
        if (!usedKT) return;

        ElmeTia.show();
    }

    public static void update() {
        if (!usedKT) return;

        ElmeTia.update();
    }

    public static void showInterstitialNotification() {
        if (!usedKT) return;

        ElmeTia.showInterstitialNotification();
    }

    /**
     * 设置DeepLink监听。
     *
     * @param aListener {@link ElmeTia.OnDeepLinkListener}
     */
    public static void setOnDeepLinkListener(ElmeTia.OnDeepLinkListener aListener) {
        // While disabled, the listener is dropped rather than stored, so a listener set before
        // startWithAppKey enables ElmeTia must be set again afterwards.
        if (!usedKT) return;

        ElmeTia.setOnDeepLinkListener(aListener);
    }

    /**
     * 设置发放奖励监听
     */
    public static void setOnDispatchRewardsListener(ElmeTia.OnDispatchRewardsListener aListener) {
        if (!usedKT) return;

        ElmeTia.setOnDispatchRewardsListener(aListener);
    }

    /**
     * 设置活动状态变化监听。
     *
     * @param aListener {@link ElmeTia.OnActivityStatusChangedListener}
     */
    public static void setOnActivityStatusChangedListener(ElmeTia.OnActivityStatusChangedListener aListener) {
        if (!usedKT) return;

        ElmeTia.setOnActivityStatusChangedListener(aListener);
    }

    /**
     * 设置可用状态变化监听。
     *
     * @param aListener {@link ElmeTia.OnAvailabilityChangedListener}
     */
    public static void setOnAvailabilityChangedListener(ElmeTia.OnAvailabilityChangedListener aListener) {
        if (!usedKT) return;

        ElmeTia.setOnAvailabilityChangedListener(aListener);
    }

    /**
     * @param aListener {@link ElmeTia.OnAppearListener}
     */
    public static void setOnAppearListener(ElmeTia.OnAppearListener aListener) {
        if (!usedKT) return;

        ElmeTia.setOnAppearListener(aListener);
    }

    /**
     * @param aListener {@link ElmeTia.OnDisappearListener}
     */
    public static void setOnDisappearListener(ElmeTia.OnDisappearListener aListener) {
        if (!usedKT) return;

        ElmeTia.setOnDisappearListener(aListener);
    }

    /**
     * 取消展示。
     */
    public static void dismiss() {
        if (!usedKT) return;

        ElmeTia.dismiss();
    }

    /**
     * 是否在展示中。
     *
     * @return
     */
    public static boolean isShowing() {
        // A false result here can mean either disabled or not showing.
        if (!usedKT) return false;

        return ElmeTia.isShowing();
    }

    /**
     * 设置通知开关。
     *
     * @param aEnabled  {@code true}  , {@code false}  。
     */
    public static void setNotificationEnabled(boolean aEnabled) {
        if (!usedKT) return;

        ElmeTia.setNotificationEnabled(aEnabled);
    }

    /**
     * 设置截屏按钮旋转角度。
     *
     * @param aDegree 。
     */
    public static void setScreenshotRotation(float aDegree) {
        if (!usedKT) return;

        // aDegree is forwarded unchanged; no range check or normalization happens here.
        ElmeTia.setScreenshotRotation(aDegree);
    }

    /**
     * 截屏分享。
     *
     * @param aDescription
     */
    public static void shareScreenshotToKT(String aDescription) {
        // Gated on usedKT only; usedShare plays no part, so share_used set to false does not stop
        // screenshot sharing.
        if (!usedKT) return;

        ElmeTia.shareScreenshotToKT(aDescription);
    }

    /**
     * 分享图片。
     *
     * @param aImagePath
     * @param aDescription
     */
    public static void shareImageToKT(String aImagePath, String aDescription) {
        // Neither aImagePath nor aDescription is checked here, so null or missing paths are left
        // to ElmeTia.
        if (!usedKT) return;

        ElmeTia.shareImageToKT(aImagePath, aDescription);
    }
}
