/*
 * Stand-in for the social SDK's leaderboard response (the SDK can't be had): the page the service
 * answered.
 */
package com.elmetia.model.response;

import com.elmetia.open.KTLeaderboardPaginator;

public class LeaderboardResponse {
  private final KTLeaderboardPaginator result;

  public LeaderboardResponse(KTLeaderboardPaginator result) {
    this.result = result;
  }

  public KTLeaderboardPaginator getResult() {
    return result;
  }
}
