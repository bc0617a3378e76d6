/*
 * Stand-in for the social SDK's leaderboard page (the SDK can't be had): the users of one page in
 * rank order and the id of the period they belong to.
 */
package com.elmetia.open;

import java.util.ArrayList;

public class KTLeaderboardPaginator {
  private final ArrayList<KTUser> users;
  private final String periodicalSummaryId;

  public KTLeaderboardPaginator(ArrayList<KTUser> users, String periodicalSummaryId) {
    this.users = users;
    this.periodicalSummaryId = periodicalSummaryId;
  }

  public ArrayList<KTUser> getUsers() { return users; }
  public String getPeriodicalSummaryId() { return periodicalSummaryId; }
}
