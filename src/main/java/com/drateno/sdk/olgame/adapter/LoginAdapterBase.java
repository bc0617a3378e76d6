/*
 * Base for a channel's account adapter. Subclasses must implement login, logout and the logout
 * inside the third-party SDK, each reporting through its listener. Submitting user info, handling
 * the login callback request and channel exit do nothing unless a subclass overrides them.
 */
package com.drateno.sdk.olgame.adapter;

import android.app.Activity;

import com.drateno.sdk.olgame.bean.Yodo1UserInfo;
import com.drateno.sdk.olgame.callback.Yodo1OlGameExitListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLoginListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLogoutInThirdSdkListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLogoutListener;
import com.drateno.sdk.olgame.usercenter.GameUserLoginRequest;

public abstract class LoginAdapterBase {

    protected static final String TAG = "LoginAdapterBase";

    /**
     * switchLogin is passed through to the subclass, which decides how a switch-account login
     * differs from a plain one.
     */
    public abstract void login(Activity activity, boolean switchLogin, Yodo1OlGameLoginListener listener);

    public abstract void logout(Activity activity, Yodo1OlGameLogoutListener listener);

    public abstract void logoutInThirdSdk(Activity activity, Yodo1OlGameLogoutInThirdSdkListener listener);

    public void sumbitUserInfo(Activity activity, Yodo1UserInfo userInfo) {

    }

    /**
     * Receives the GameUserLoginRequest built after a login; the default ignores it.
     */
    public void loginCallback(Activity activity, GameUserLoginRequest loginRequest) {

    }

    public void channelExit(Activity activity, Yodo1OlGameExitListener listener) {

    }
}
