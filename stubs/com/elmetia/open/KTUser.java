/*
 * Stand-in for the social SDK's user (the SDK can't be had): one user as the service gives it,
 * with the score of the leaderboard it came from ("0" elsewhere).
 */
package com.elmetia.open;

public class KTUser {
  public String userId;
  private final String nickname, headerUrl, score;
  private final int gender;

  public KTUser(String userId, String nickname, String headerUrl, int gender, String score) {
    this.userId = userId;
    this.nickname = nickname;
    this.headerUrl = headerUrl;
    this.gender = gender;
    this.score = score;
  }

  public String getUserId() { return userId; }
  public String getNickname() { return nickname; }
  public String getHeaderUrl() { return headerUrl; }
  public int getGender() { return gender; }
  public String getScore() { return score; }
}
