package com.drateno.sdk.olgame.elmetia;

import com.elmetia.open.KTLeaderboard;

/**
 * Leaderboard wrappers. With usedKT false, nothing is reported or fetched and no listener is
 * called.
 */
public class Yodo1KTLeaderboard {
    /**
     * 上报分数。
     *
     * @param aScore
     * @param aLeaderboard        排行榜Id。
     * @param aOnReportScroeListener {@link KTLeaderboard.OnReportScoreListener}
     */
    public static void reportScore(long aScore, String aLeaderboard, KTLeaderboard.OnReportScoreListener aOnReportScroeListener) {
        // aScore is a long passed through unchanged; no range check is made here.
        if (!Yodo1ElmeTia.usedKT) return;

        KTLeaderboard.reportScore(aScore, aLeaderboard, aOnReportScroeListener);
    }

    /**
     * 全局排行榜。
     *
     * @param aLeaderboard        排行榜Id。
     * @param aStartIndex              起始位置。
     * @param aMaxReportResultsCount
     * @param aListener {@link KTLeaderboard.OnGetLeaderboardListener}
     */
    public static void globalLeaderboard(String aLeaderboard, int aStartIndex,
                                         int aMaxReportResultsCount, KTLeaderboard.OnGetLeaderboardListener aListener) {
        if (!Yodo1ElmeTia.usedKT) return;

        // aStartIndex and aMaxReportResultsCount are forwarded without checks, so any paging
        // limits are ElmeTia's own.
        KTLeaderboard.globalLeaderboard(aLeaderboard, aStartIndex, aMaxReportResultsCount, aListener);
    }

    /**
     * 游戏排行榜。
     *
     * @param aLeaderboard        排行榜Id。
     * @param aStartIndex              起始位置。
     * @param aMaxReportResultsCount
     * @param aListener {@link KTLeaderboard.OnGetGameLeaderboardListener}。
     */
    @Deprecated
    public static void gameLeaderboard(String aLeaderboard, int aStartIndex, int aMaxReportResultsCount,
                                       KTLeaderboard.OnGetGameLeaderboardListener aListener) {
        if (!Yodo1ElmeTia.usedKT) return;

        KTLeaderboard.gameLeaderboard(aLeaderboard, aStartIndex, aMaxReportResultsCount, aListener);
    }

    /**
     * 好友排行榜。
     *
     * @param aLeaderboard        排行榜Id。
     * @param aStartIndex              起始位置。
     * @param aMaxReportResultsCount
     * @param aListener {@link KTLeaderboard.OnGetFriendsLeaderboardListener}
     */
    public static void friendsLeaderboard(String aLeaderboard, int aStartIndex,
                                          int aMaxReportResultsCount, KTLeaderboard.OnGetFriendsLeaderboardListener aListener) {
        if (!Yodo1ElmeTia.usedKT) return;

        KTLeaderboard.friendsLeaderboard(aLeaderboard, aStartIndex, aMaxReportResultsCount, aListener);
    }

    /**
     * 上一期好友排行榜。
     *
     * @param aLeaderboard
     * @param aStartIndex
     * @param aMaxReportResultsCount
     * @param aListener
     */
    public static void lastFriendLeaderboard(String aLeaderboard, int aStartIndex, int aMaxReportResultsCount,
                                             KTLeaderboard.OnGetFriendsLeaderboardListener aListener) {
        // Previous-period queries go to ElmeTia's internal leaderboard class, not the public one
        // used above.
        if (!Yodo1ElmeTia.usedKT) return;

        com.elmetia.internal.KTLeaderboard.lastFriendLeaderboard(aLeaderboard, aStartIndex, aMaxReportResultsCount, aListener);
    }

    /**
     * 上一期游戏排行榜。
     *
     * @param aLeaderboard
     * @param aStartIndex
     * @param aMaxReportResultsCount
     * @param aListener
     */
    public static void lastFriendLeaderboard(String aLeaderboard, int aStartIndex, int aMaxReportResultsCount,
                                             KTLeaderboard.OnGetGameLeaderboardListener aListener) {
        // This overload shares the name lastFriendLeaderboard and is picked by listener type. It
        // fetches the previous game leaderboard through lastGameLeaderboard. A bare null listener
        // may need a cast to select one overload.
        if (!Yodo1ElmeTia.usedKT) return;

        com.elmetia.internal.KTLeaderboard.lastGameLeaderboard(aLeaderboard, aStartIndex, aMaxReportResultsCount,
                aListener);
    }

}
