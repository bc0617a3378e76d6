/*
 * Stand-in for the social SDK's leaderboards (the SDK can't be had): each call goes through the
 * project's LeaderboardApi, whose requests the in-memory service answers.
 */
package com.elmetia.open;

import com.elmetia.leaderboard.LeaderboardApi;

public class KTLeaderboard {
  public interface OnReportScoreListener {
    void onReportScoreResult(boolean isSuccess, String leaderboardId, long score, KTError error);
  }

  public interface OnGetLeaderboardListener {
    void onGetLeaderboardResult(boolean isSuccess, String leaderboardId, KTLeaderboardPaginator leaderboard, KTError error);
  }

  public interface OnGetFriendsLeaderboardListener {
    void onGetFriendsLeaderboardResult(boolean isSuccess, String leaderboardId, KTLeaderboardPaginator leaderboard, KTError error);
  }

  public interface OnGetGameLeaderboardListener {
    void onGetGameLeaderboardResult(boolean isSuccess, String leaderboardId, KTLeaderboardPaginator leaderboard, KTError error);
  }

  public static void reportScore(long score, String leaderboardId, OnReportScoreListener listener) {
    LeaderboardApi.reportScore(leaderboardId, score, listener);
  }

  public static void globalLeaderboard(String leaderboardId, int start, int count, OnGetLeaderboardListener listener) {
    LeaderboardApi.loadLeaderboard(leaderboardId, start, count, listener);
  }

  public static void gameLeaderboard(String leaderboardId, int start, int count, OnGetGameLeaderboardListener listener) {
    LeaderboardApi.loadGameLeaderboardPaginated(leaderboardId, start, count, listener);
  }

  public static void friendsLeaderboard(String leaderboardId, int start, int count, OnGetFriendsLeaderboardListener listener) {
    LeaderboardApi.loadFriendsLeaderboardPaginated(leaderboardId, start, count, listener);
  }
}
