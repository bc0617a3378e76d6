/*
 * Both methods pass their arguments unchanged to the matching ElmeTiaAPIInternal call, adding only
 * the signature as the first argument, and results come back only through the listener given.
 */
package com.elmetia.internal;

import com.elmetia.core.ElmeTiaAPIInternal;
import com.elmetia.open.KTLeaderboard.OnGetFriendsLeaderboardListener;
import com.elmetia.open.KTLeaderboard.OnGetGameLeaderboardListener;

/**
 * Thin wrappers that attach the cached signature to each ElmeTiaAPIInternal leaderboard call.
 */
public class KTLeaderboard
{
    public final static void lastFriendLeaderboard(String leaderboard_id, int comparePrevScore, int length, final OnGetFriendsLeaderboardListener onGetFriendsLeaderboardListener)
    {
        // The signature is computed once and then cached; if signing failed it is null here and is
        // still passed on.
        ElmeTiaAPIInternal.lastFriendLeaderboard(KTAPIInternalUtils.getSignature(), leaderboard_id, comparePrevScore, length, onGetFriendsLeaderboardListener); 
    }
    
    public final static void lastGameLeaderboard(String leaderboard_id, int comparePrevScore, int length, final OnGetGameLeaderboardListener onGetGameLeaderboardListener)
    {
        ElmeTiaAPIInternal.lastGameLeaderboard(KTAPIInternalUtils.getSignature(), leaderboard_id, comparePrevScore, length, onGetGameLeaderboardListener); 
    }
}
