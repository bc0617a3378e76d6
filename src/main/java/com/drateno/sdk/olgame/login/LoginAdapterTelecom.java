/*
 * Telecom login adapter whose three overrides of LoginAdapterBase (login, logout and
 * logoutInThirdSdk) have empty bodies, so each call returns at once without touching the activity
 * or calling back the listener it was given.
 */
package com.drateno.sdk.olgame.login;

import android.app.Activity;

import com.drateno.sdk.olgame.adapter.LoginAdapterBase;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLoginListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLogoutInThirdSdkListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLogoutListener;

public class LoginAdapterTelecom extends LoginAdapterBase {


    @Override
    public void login(Activity activity, boolean isLogoutFirst, Yodo1OlGameLoginListener loginListener) {

    }

    @Override
    public void logout(Activity activity, Yodo1OlGameLogoutListener logoutListener) {

    }

    @Override
    public void logoutInThirdSdk(Activity activity, Yodo1OlGameLogoutInThirdSdkListener logoutListener) {

    }

}
