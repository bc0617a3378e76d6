package com.drateno.sdk.olgame.elmetia;

import com.elmetia.open.KTAccountManager;
import com.elmetia.open.KTUser;

/**
 * Static guard over ElmeTia's public account manager. While usedKT is false, actions return without
 * calling their listener, isLoggedIn gives false and currentAccount gives null. Callers therefore
 * cannot tell a disabled ElmeTia from a logged-out user.
 */
public class Yodo1KTAccountManager {

    /**
     * 显示KTPlay登录界面。
     *
     * @param immediately
     * @param aListener    {@link KTAccountManager.KTLoginListener}
     */
    public static void showLoginView(boolean immediately, KTAccountManager.KTLoginListener aListener) {
        // A dropped call never invokes aListener, so code waiting on the callback gets no result
        // at all.
        if (!Yodo1ElmeTia.usedKT) return;

        KTAccountManager.showLoginView(immediately, aListener);
    }

    /**
     * 设置KTPlay登录状态变化监听。
     *
     * @param aListener {@link KTAccountManager.OnLoginStatusChangedListener}
     */
    public static void setLoginStatusChangedListener(KTAccountManager.OnLoginStatusChangedListener aListener) {
        if (!Yodo1ElmeTia.usedKT) return;

        KTAccountManager.setLoginStatusChangedListener(aListener);
    }

    /**
     * 退出KTPlay登录。
     */
    public static void logout() {
        if (!Yodo1ElmeTia.usedKT) return;

        KTAccountManager.logout();
    }

    /**
     * KTPlay是否已登录。
     *
     * @return 未启用KTPlay时返回false
     */
    public static boolean isLoggedIn() {
        if (!Yodo1ElmeTia.usedKT) return false;

        return KTAccountManager.isLoggedIn();
    }

    /**
     * 获取KTPlay用户信息。
     *
     * @param uid      KTPlay用户ID
     * @param listener {@link KTAccountManager.OnGetUserInfoListener }
     */
    public static void userProfile(String uid, KTAccountManager.OnGetUserInfoListener listener) {
        if (!Yodo1ElmeTia.usedKT) return;

        KTAccountManager.userProfile(uid, listener);
    }

    /**
     * 当前KTPlay账号。
     *
     * @return KTUser，未启用KTPlay时返回null
     */
    public static KTUser currentAccount() {
        if (!Yodo1ElmeTia.usedKT) return null;

        return KTAccountManager.currentAccount();
    }

    /**
     * 以游戏用户ID登录。
     *
     * @param aGameUserId
     * @param aListener
     */
    public static void loginWithGameUser(String aGameUserId, KTAccountManager.KTGameUserLoginListener aListener) {
        if (!Yodo1ElmeTia.usedKT) return;

        KTAccountManager.loginWithGameUser(aGameUserId, aListener);
    }

    /**
     * 设置KTPlay昵称。
     *
     * @param aNickname
     * @param aListener {@link KTAccountManager.OnSetNicknameListener}
     */
    public static void setNickname(String aNickname, KTAccountManager.OnSetNicknameListener aListener) {
        if (!Yodo1ElmeTia.usedKT) return;

        KTAccountManager.setNickname(aNickname, aListener);
    }

}
