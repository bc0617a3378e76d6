/*
 * Stand-in for the social service's cloud behind its SDK (com.elmetia.*, com.kryptanium.*), which
 * can't be had: a small in-memory service, and the SDK client's own state (started, activity,
 * session). Users are made by game-user or SNS login; the service keeps nicknames, avatars, friends
 * and friend requests, scores per leaderboard with the previous period, rewards waiting to be
 * dispatched and shared posts. Failures are thrown as KTError; the SDK classes answer their
 * listeners on the main looper.
 */
package com.elmetia.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.elmetia.open.KTError;
import com.elmetia.open.KTLeaderboardPaginator;
import com.elmetia.open.KTRewardItem;
import com.elmetia.open.KTUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Cloud {
  /** Error codes: not started, logged out, session ended by a login elsewhere, no account for the SNS, no such user, bad input. */
  public static final int NOT_STARTED = 150001, NOT_LOGGED_IN = 150101, OTHER_LOGIN = 150104,
      NO_SNS_ACCOUNT = 150201, NO_USER = 150301, BAD_INPUT = 150401;
  static final String AVATARS = "http://social.example/avatar/";

  static final class Account {
    String id, nickname, token;
    int avatar;
    final Set<String> friends = new LinkedHashSet<String>(), requests = new LinkedHashSet<String>();
    final List<KTRewardItem> rewards = new ArrayList<KTRewardItem>();
    final Map<String, String> sns = new HashMap<String, String>();
  }

  private static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
  private static final Map<String, Account> logins = new HashMap<String, Account>();
  private static Map<String, Map<String, Long>> scores = new HashMap<String, Map<String, Long>>();
  private static Map<String, Map<String, Long>> last = new HashMap<String, Map<String, Long>>();
  private static final List<String> posts = new ArrayList<String>();
  private static int period = 1;

  public static Activity activity;
  public static boolean started;
  private static String sessionId, sessionToken;

  public static void post(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  public static synchronized void start(Activity a) {
    activity = a;
    started = true;
  }

  /** Throws unless started and, when auth, logged in with a session that no later login ended. */
  public static synchronized void check(boolean auth) {
    if (!started)
      throw new KTError(NOT_STARTED, "not started");
    if (auth && sessionId == null)
      throw new KTError(NOT_LOGGED_IN, "not logged in");
    if (auth && !sessionToken.equals(accounts.get(sessionId).token)) {
      sessionId = null;
      throw new KTError(OTHER_LOGIN, "logged in on another device");
    }
  }

  private static Account me() {
    check(true);
    return accounts.get(sessionId);
  }

  private static KTUser user(Account a, Object score) {
    return new KTUser(a.id, a.nickname, AVATARS + a.avatar, 0, String.valueOf(score));
  }

  private static List<KTUser> users(Set<String> ids) {
    List<KTUser> list = new ArrayList<KTUser>();
    for (String id : ids)
      list.add(user(accounts.get(id), 0));
    return list;
  }

  /** Logs in the account of key, made with nickname when new (null: none is made). */
  private static Account login(String key, String nickname) {
    check(false);
    if (key == null || key.isEmpty())
      throw new KTError(BAD_INPUT, "no user id");
    Account a = logins.get(key);
    if (a == null && nickname == null)
      throw new KTError(NO_SNS_ACCOUNT, "no account for " + key);
    if (a == null) {
      a = new Account();
      a.id = String.valueOf(10001 + accounts.size());
      a.nickname = nickname;
      accounts.put(a.id, a);
      logins.put(key, a);
    }
    a.token = UUID.randomUUID().toString();
    sessionId = a.id;
    sessionToken = a.token;
    return a;
  }

  /** A new game user is named by its id with all but the first two and last two characters masked. */
  public static synchronized KTUser loginGameUser(String gameUserId) {
    return user(login(gameUserId, gameUserId == null ? null : gameUserId.replaceAll("(?<=..).(?=..)", "*")), 0);
  }

  /** The same game user logging in on another device: this client's session ends. */
  public static synchronized void loginElsewhere(String gameUserId) {
    logins.get(gameUserId).token = UUID.randomUUID().toString();
  }

  public static synchronized KTUser loginSns(String type, String code, String userName) {
    Account a = login("sns:" + type + ":" + code, userName);
    a.sns.put(type, code);
    return user(a, 0);
  }

  public static synchronized Map<String, String> snsInfo(String type) {
    Account a = me();
    if (!a.sns.containsKey(type))
      throw new KTError(NO_SNS_ACCOUNT, "no " + type + " account bound");
    Map<String, String> info = new HashMap<String, String>();
    info.put("id", a.sns.get(type));
    info.put("nickname", a.nickname);
    return info;
  }

  public static synchronized void logout() {
    sessionId = null;
  }

  public static synchronized boolean loggedIn() {
    return sessionId != null;
  }

  public static synchronized KTUser currentUser() {
    return sessionId == null ? null : user(accounts.get(sessionId), 0);
  }

  public static synchronized String token() {
    return sessionId == null ? null : sessionToken;
  }

  public static synchronized KTUser setNickname(String nickname) {
    Account a = me();
    if (nickname == null || nickname.trim().isEmpty())
      throw new KTError(BAD_INPUT, "empty nickname");
    a.nickname = nickname;
    return user(a, 0);
  }

  public static synchronized KTUser profile(String userId) {
    me();
    Account a = accounts.get(userId);
    if (a == null)
      throw new KTError(NO_USER, "no user " + userId);
    return user(a, 0);
  }

  /** Moves the user on to the platform's next preset avatar; gives its URL. */
  public static synchronized String changeAvatar() {
    Account a = me();
    a.avatar = (a.avatar + 1) % 8;
    return AVATARS + a.avatar;
  }

  /** Requests to the first count ids; a request to someone who asked first makes both friends. */
  public static synchronized int sendFriendRequests(int count, List<String> ids) {
    Account a = me();
    int sent = 0;
    for (String id : ids.subList(0, Math.min(Math.max(count, 0), ids.size()))) {
      Account to = accounts.get(id);
      if (to == null || to == a || a.friends.contains(id))
        continue;
      if (a.requests.contains(id))
        accept(id);
      else if (!to.requests.add(a.id))
        continue;
      sent++;
    }
    return sent;
  }

  public static synchronized void accept(String id) {
    Account a = me();
    if (a.requests.remove(id)) {
      a.friends.add(id);
      accounts.get(id).friends.add(a.id);
    }
  }

  public static synchronized List<KTUser> friends() {
    return users(me().friends);
  }

  public static synchronized List<KTUser> requests() {
    return sessionId == null ? Collections.<KTUser>emptyList() : users(accounts.get(sessionId).requests);
  }

  public static synchronized void share(String path, String description) {
    posts.add(me().nickname + ": " + description + " (" + path + ")");
  }

  public static synchronized String summary() {
    if (sessionId == null)
      return "Not logged in";
    StringBuilder s = new StringBuilder(accounts.get(sessionId).nickname).append("\nFriends:");
    for (KTUser u : friends())
      s.append(' ').append(u.getNickname());
    for (String p : posts)
      s.append('\n').append(p);
    return s.toString();
  }

  /** The service side: a reward for a user, dispatched by the SDK's next update. */
  public static synchronized void grantReward(String userId, KTRewardItem reward) {
    accounts.get(userId).rewards.add(reward);
  }

  public static synchronized ArrayList<KTRewardItem> takeRewards() {
    ArrayList<KTRewardItem> list = new ArrayList<KTRewardItem>();
    if (sessionId != null) {
      list.addAll(accounts.get(sessionId).rewards);
      accounts.get(sessionId).rewards.clear();
    }
    return list;
  }

  /** The service's weekly close: the current scores become the previous period's. */
  public static synchronized void closePeriod() {
    last = scores;
    scores = new HashMap<String, Map<String, Long>>();
    period++;
  }

  /**
   * The leaderboard paths: score/submit keeps each user's best score; users/list and friends/list
   * (the user with the friends of user_id), with /last for the previous period, list higher scores
   * first, ties in the order of first submission, from cursor (or pageindex) for count (or pagesize).
   */
  public static synchronized KTLeaderboardPaginator leaderboard(String path, boolean auth, Map<String, Object> p) {
    check(auth);
    String board = (String) p.get("leaderboard_id");
    if (path.equals("leaderboard/score/submit")) {
      Account a = me();
      if (!scores.containsKey(board))
        scores.put(board, new LinkedHashMap<String, Long>());
      Long score = Long.valueOf((String) p.get("scores")), best = scores.get(board).get(a.id);
      if (best == null || score > best)
        scores.get(board).put(a.id, score);
      return new KTLeaderboardPaginator(new ArrayList<KTUser>(Collections.singletonList(user(a, scores.get(board).get(a.id)))), String.valueOf(period));
    }
    boolean previous = path.endsWith("/last");
    String base = previous ? path.substring(0, path.length() - 5) : path;
    if (!base.equals("leaderboard/users/list") && !base.equals("leaderboard/friends/list"))
      throw new KTError(BAD_INPUT, "no such path " + path);
    Map<String, Long> all = (previous ? last : scores).get(board);
    List<Map.Entry<String, Long>> rows = new ArrayList<Map.Entry<String, Long>>();
    Account of = base.equals("leaderboard/users/list") ? null : accounts.get(p.get("user_id"));
    if (all != null)
      for (Map.Entry<String, Long> e : all.entrySet())
        if (of == null || e.getKey().equals(of.id) || of.friends.contains(e.getKey()))
          rows.add(e);
    Collections.sort(rows, (x, y) -> Long.compare(y.getValue(), x.getValue()));
    int from = number(p, "cursor", "pageindex"), count = number(p, "count", "pagesize");
    ArrayList<KTUser> page = new ArrayList<KTUser>();
    for (int i = Math.max(from, 0); i < rows.size() && i < from + count; i++)
      page.add(user(accounts.get(rows.get(i).getKey()), rows.get(i).getValue()));
    return new KTLeaderboardPaginator(page, String.valueOf(previous ? period - 1 : period));
  }

  private static int number(Map<String, Object> p, String name, String other) {
    return Integer.parseInt(String.valueOf(p.containsKey(name) ? p.get(name) : p.get(other)));
  }
}
