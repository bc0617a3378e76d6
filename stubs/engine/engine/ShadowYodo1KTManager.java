/*
 * Stand-in for the native core's side of Yodo1KTManager (the game's C++ core is not in the
 * project): every account, social and leaderboard result, the two static activity callbacks
 * included, is recorded in NativeCore.calls with its arguments.
 */
package engine;

import com.zaldelix.drateno.Yodo1KTManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Yodo1KTManager.class)
public class ShadowYodo1KTManager {
  @Implementation
  public void loginResult(boolean isSuccess, String userid, String username, String userurl, int gender, int error, int isnewuser, String ucuid, String ucyid, String platform, boolean isRelogin) {
    NativeCore.record("loginResult", isSuccess, userid, username, userurl, gender, error, isnewuser, ucuid, ucyid, platform, isRelogin);
  }

  @Implementation
  public void accountConfirmationResult(boolean isSuccess, int error) {
    NativeCore.record("accountConfirmationResult", isSuccess, error);
  }

  @Implementation
  public void accountLoginConfirmationResult(boolean isSuccess, int error) {
    NativeCore.record("accountLoginConfirmationResult", isSuccess, error);
  }

  @Implementation
  public void changePlatformAvatarResult(boolean isSuccess, String photopath, String error) {
    NativeCore.record("changePlatformAvatarResult", isSuccess, photopath, error);
  }

  @Implementation
  public void getFriendListResult(boolean isSuccess, int count, String friendlist, int error) {
    NativeCore.record("getFriendListResult", isSuccess, count, friendlist, error);
  }

  @Implementation
  public void getServerListResult(String serverlog) {
    NativeCore.record("getServerListResult", serverlog);
  }

  @Implementation
  public void registerWithUsernameResult(boolean isSuccess, String userId, String nickname, String headerurl, int gender, int error) {
    NativeCore.record("registerWithUsernameResult", isSuccess, userId, nickname, headerurl, gender, error);
  }

  @Implementation
  public void resetPasswordResult(boolean isSuccess, String email, int error) {
    NativeCore.record("resetPasswordResult", isSuccess, email, error);
  }

  @Implementation
  public void setNickNameResult(String nickname, boolean isSuccess, int error) {
    NativeCore.record("setNickNameResult", nickname, isSuccess, error);
  }

  @Implementation
  public void globalLeaderboardResult(boolean isSuccess, int error, String datafiles, int tag) {
    NativeCore.record("globalLeaderboardResult", isSuccess, error, datafiles, tag);
  }

  @Implementation
  public void friendLeaderboardResult(boolean isSuccess, int error, String datafiles, int tag) {
    NativeCore.record("friendLeaderboardResult", isSuccess, error, datafiles, tag);
  }

  @Implementation
  public void lastweekleaderboardResult(boolean isSuccess, int error, String datafiles, String preiodicalsummaryid, String leaderboardid, boolean isLastweek, int tag) {
    NativeCore.record("lastweekleaderboardResult", isSuccess, error, datafiles, preiodicalsummaryid, leaderboardid, isLastweek, tag);
  }

  @Implementation
  public void addFriendResult(boolean isSuccess, int successcount, int error) {
    NativeCore.record("addFriendResult", isSuccess, successcount, error);
  }

  @Implementation
  public void reportScoreResult(boolean isSuccess, String leaderboardId, long score, int error) {
    NativeCore.record("reportScoreResult", isSuccess, leaderboardId, score, error);
  }

  @Implementation
  public void userProfileResult(boolean isSuccess, String temuserid, String userid, String nickname, String headerurl, int gender, String score, int error) {
    NativeCore.record("userProfileResult", isSuccess, temuserid, userid, nickname, headerurl, gender, score, error);
  }

  @Implementation
  public void exitOtherLogin() {
    NativeCore.record("exitOtherLogin");
  }

  @Implementation
  public void setKTRewardsBlockResult(int coins, int diamonds) {
    NativeCore.record("setKTRewardsBlockResult", coins, diamonds);
  }

  @Implementation
  public static void OnActivityStatusChangedResult(boolean active) {
    NativeCore.record("OnActivityStatusChangedResult", active);
  }

  @Implementation
  public static void OnDisappearResult() {
    NativeCore.record("OnDisappearResult");
  }
}
