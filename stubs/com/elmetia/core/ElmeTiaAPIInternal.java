/*
 * Stand-in for the social SDK's signed internal calls (the SDK can't be had): SNS login and
 * registration, the session token and the previous-period leaderboards. The in-memory service
 * does not check the signature (the project's placeholder key leaves it null).
 */
package com.elmetia.core;

import com.elmetia.leaderboard.LeaderboardApi;
import com.elmetia.open.KTAccountManager.KTLoginListener;
import com.elmetia.open.KTError;
import com.elmetia.open.KTLeaderboard.OnGetFriendsLeaderboardListener;
import com.elmetia.open.KTLeaderboard.OnGetGameLeaderboardListener;
import com.elmetia.open.KTUser;

public class ElmeTiaAPIInternal {
  public static void loginWithSNS(String signature, String authType, String authCode, KTLoginListener listener) {
    registerWithSNS(signature, authType, authCode, null, listener);
  }

  /** With a null userName no account is made: a new SNS account fails with 150201. */
  public static void registerWithSNS(String signature, String authType, String authCode, String userName, final KTLoginListener listener) {
    try {
      final KTUser user = Cloud.loginSns(authType, authCode, userName);
      Cloud.post(() -> listener.onLoginResult(true, user, null));
    } catch (final KTError e) {
      Cloud.post(() -> listener.onLoginResult(false, null, e));
    }
  }

  public static String currentAccountToken(String signature) {
    return Cloud.token();
  }

  public static void lastFriendLeaderboard(String signature, String leaderboardId, int start, int count, OnGetFriendsLeaderboardListener listener) {
    LeaderboardApi.loadFriendsLeaderboard(leaderboardId, start, count, listener);
  }

  public static void lastGameLeaderboard(String signature, String leaderboardId, int start, int count, OnGetGameLeaderboardListener listener) {
    LeaderboardApi.loadGameLeaderboard(leaderboardId, start, count, listener);
  }
}
