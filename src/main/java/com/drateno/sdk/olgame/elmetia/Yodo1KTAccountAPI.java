package com.drateno.sdk.olgame.elmetia;

import com.elmetia.internal.KTAccountManager;

/**
 * Static wrappers over ElmeTia's internal account manager. Until Yodo1ElmeTia.startWithAppKey sets
 * usedKT, each call is a no-op, and the token getter returns null.
 */
public class Yodo1KTAccountAPI {
    /**
     * Values for aLoginChannel in loginWithSNS. The lenovo, wandoujia and qihoo360 strings equal
     * those in Yodo1ElmeTia.KTChannelLock.
     */
    public static final String LOGIN_CHANNEL_SINAWEIBO = "sina_weibo";

    public static final String LOGIN_CHANNEL_TWITTER = "twitter";

    public static final String LOGIN_CHANNEL_FACEBOOK = "facebook";

    public static final String LOGIN_CHANNEL_QQ = "tencent_qzone";

    public static final String LOGIN_CHANNEL_WEIXIN = "weixin";

    public static final String LOGIN_CHANNEL_360 = "qihoo360";

    public final static String LOGIN_CHANNEL_LENOVO = "lenovo";

    public final static String LOGIN_CHANNEL_WANDOUJIA = "wandoujia";

    /**
     * 更换平台头像（仅在启用KTPlay时生效）。
     *
     * @param aListener 回调
     */
    public static void changePlatformAvatar(KTAccountManager.OnChangePlatformAvatarListener aListener) {
        if (!Yodo1ElmeTia.usedKT) return;

        KTAccountManager.changePlatformAvatar(aListener);
    }

    /**
     * 当前账号token。
     *
     * @return 未启用KTPlay时返回null
     */
    public static String currentAccountToken() {
        if (!Yodo1ElmeTia.usedKT) return null;

        return KTAccountManager.currentAccountToken();
    }

    /**
     * SNS登录。
     *
     * @param aLoginChannel
     *            @see {@link #LOGIN_CHANNEL_SINAWEIBO} ...
     * @param aSnsToken
     * @param aSnsName
     * @param aListener
     */
    public static void loginWithSNS(String aLoginChannel, String aSnsToken, String aSnsName,
                                    com.elmetia.open.KTAccountManager.KTLoginListener aListener) {
        if (!Yodo1ElmeTia.usedKT) return;

        KTAccountManager.loginWithSNS(aLoginChannel, aSnsToken, aSnsName, aListener);
    }
}
