/*
 * Stand-in for the social SDK's account manager (the SDK can't be had): game-user login, the login
 * view, logout, the current account, profiles and nicknames, on the in-memory service.
 */
package com.elmetia.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.elmetia.core.Cloud;
import com.elmetia.login.LoginManager;

public class KTAccountManager {
  public interface KTLoginListener {
    void onLoginResult(boolean isSuccess, KTUser user, KTError error);
  }

  public interface KTGameUserLoginListener {
    void onLoginResult(boolean isSuccess, String token, KTUser user, KTError error);
  }

  /** The project implements none of its members. */
  public interface OnLoginStatusChangedListener {
  }

  public interface OnGetUserInfoListener {
    void onGetUserInfoResult(boolean isSuccess, String userId, KTUser user, KTError error);
  }

  public interface OnSetNicknameListener {
    void onSetNicknameResult(boolean isSuccess, String nickname, KTUser user, KTError error);
  }

  /** Asks for a game user id and logs in with it; unless immediately, a logged-in user is answered at once. */
  public static void showLoginView(boolean immediately, final KTLoginListener listener) {
    if (!immediately && isLoggedIn()) {
      final KTUser user = currentAccount();
      Cloud.post(() -> listener.onLoginResult(true, user, null));
      return;
    }
    Cloud.post(() -> {
      Activity activity = Cloud.activity;
      if (activity == null) {
        listener.onLoginResult(false, null, new KTError(Cloud.NOT_STARTED, "not started"));
        return;
      }
      final EditText id = new EditText(activity);
      new AlertDialog.Builder(activity).setTitle("Login").setView(id)
          .setPositiveButton("Login", (dialog, which) -> loginWithGameUser(id.getText().toString(),
              (isSuccess, token, user, error) -> listener.onLoginResult(isSuccess, user, error)))
          .show();
    });
  }

  public static void setLoginStatusChangedListener(OnLoginStatusChangedListener listener) {
  }

  public static void logout() {
    Cloud.logout();
    ElmeTia.dismiss();
  }

  public static boolean isLoggedIn() {
    return LoginManager.isLoggedIn();
  }

  public static KTUser currentAccount() {
    return LoginManager.getCurrentUser();
  }

  public static void loginWithGameUser(String gameUserId, final KTGameUserLoginListener listener) {
    try {
      final KTUser user = Cloud.loginGameUser(gameUserId);
      final String token = Cloud.token();
      Cloud.post(() -> listener.onLoginResult(true, token, user, null));
    } catch (final KTError e) {
      Cloud.post(() -> listener.onLoginResult(false, null, null, e));
    }
  }

  public static void userProfile(final String userId, final OnGetUserInfoListener listener) {
    try {
      final KTUser user = Cloud.profile(userId);
      Cloud.post(() -> listener.onGetUserInfoResult(true, userId, user, null));
    } catch (final KTError e) {
      Cloud.post(() -> listener.onGetUserInfoResult(false, userId, null, e));
    }
  }

  public static void setNickname(final String nickname, final OnSetNicknameListener listener) {
    try {
      final KTUser user = Cloud.setNickname(nickname);
      Cloud.post(() -> listener.onSetNicknameResult(true, nickname, user, null));
    } catch (final KTError e) {
      Cloud.post(() -> listener.onSetNicknameResult(false, nickname, null, e));
    }
  }
}
