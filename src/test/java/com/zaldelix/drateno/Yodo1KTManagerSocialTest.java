/*
 * Drives the game activity's Yodo1KTManager through account and social login, nickname, score
 * reports, leaderboards, friends, profiles, avatar, token, show and dismiss, update, SNS login,
 * rewards and a login from elsewhere. Each test reads the result as the last matching line in
 * NativeCore.calls. Helpers build on each other: login posts an account-login JSON and settles,
 * then report logs in and reports a score. Each test starts the server through StandInServer,
 * builds a fresh GameActivity and gets a board name made unique by nanoTime, so scores from other
 * tests never share a leaderboard.
 */
package com.zaldelix.drateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.drateno.sdk.olgame.elmetia.Yodo1KTAccountAPI;
import com.drateno.sdk.olgame.elmetia.Yodo1KTAccountManager;
import com.elmetia.core.Cloud;
import com.elmetia.open.ElmeTia;
import com.elmetia.open.KTError;
import com.elmetia.open.KTRewardItem;
import com.elmetia.open.KTUser;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import engine.NativeCore;
import server.StandInServer;

/** Yodo1KTManager's social calls, each to its native result. */
@RunWith(RobolectricTestRunner.class)
public class Yodo1KTManagerSocialTest {
	private GameActivity activity;
	private Yodo1KTManager kt;
	/**
	 * Unique per test, so every leaderboard a test reads holds only that test's reports.
	 */
	private String board;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// Cleared before the activity is built, so calls made during activity setup stay in the
		// list.
		NativeCore.calls.clear();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		kt = activity.view.ktManager;
		board = "weekly" + System.nanoTime();
	}

	@After
	public void tearDown() {
		// Finished before the server stops.
		activity.finish();
		StandInServer.stop();
	}

	/**
	 * Two rounds of idling the main looper and then running the view's jobs, so work one side
	 * hands to the other during the first round also runs.
	 */
	private void settle() {
		for (int i = 0; i < 2; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			activity.view.finishJobs();
		}
	}

	/** The last native call named method. */
	private static String last(String method) {
		String found = null;
		synchronized (NativeCore.calls) {
			for (String line : NativeCore.calls)
				if (line.startsWith(method + "("))
					found = line;
		}
		return found;
	}

	/** The social login that follows an account login; gives the social user id. */
	private String login(String yid) {
		// Account-login JSON whose uid is "u" plus the yid; the social login that follows runs
		// during settle.
		kt.ucLoginSuccess("{\"data\":{\"uid\":\"u" + yid + "\",\"yid\":\"" + yid + "\"}}");
		settle();
		// The social user id, which differs from the yid passed in.
		return Yodo1KTAccountManager.currentAccount().getUserId();
	}

	private static String yid() {
		// nanoTime gives a new yid on each call, so each call makes a new user.
		return "Y" + System.nanoTime();
	}

	private String report(String yid, double score) {
		String id = login(yid);
		kt.ktReportScore(score, board);
		settle();
		return id;
	}

	/** "id=score" of each row of the JSON list in a native call. */
	private static String rows(String line) throws Exception {
		// Parses the text from the first '[' to the last ']' as a JSON array, so the call must
		// carry one list. For "x(true, 0,
		// [{\"userid\":\"A\",\"score\":\"300\"},{\"userid\":\"B\",\"score\":\"100\"}], 7)" the
		// result is "A=300 B=100".
		JSONArray list = new JSONArray(line.substring(line.indexOf('['), line.lastIndexOf(']') + 1));
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.length(); i++)
			s.append(i == 0 ? "" : " ").append(list.getJSONObject(i).getString("userid")).append('=')
					.append(list.getJSONObject(i).getString("score"));
		return s.toString();
	}

	private void addFriend(String... ids) {
		// The count is passed together with the list; the ids are sent as friend requests from the
		// user now logged in.
		kt.ktAddFriend(ids.length, new ArrayList<String>(Arrays.asList(ids)));
		settle();
	}

	@Test
	public void accountLoginThenSocialLogin() throws Exception {
		kt.ktLoginQuick();
		// Polls up to 250 times, sleeping 20 ms and settling each time (about 5 s), because the
		// quick login finishes off the main thread.
		for (int i = 0; i < 250 && last("loginResult") == null; i++) {
			Thread.sleep(20);
			settle();
		}
		KTUser me = Yodo1KTAccountManager.currentAccount();
		// Masks every character that has at least two before and two after it: "Y12345" becomes
		// "Y1##45". A yid needs five or more characters to contain a '#'.
		String name = kt.ucyid.replaceAll("(?<=..).(?=..)", "#");
		assertTrue(name, name.contains("#"));
		assertEquals("loginResult(true, " + me.getUserId() + ", " + name + ", http://social.example/avatar/0_80x80, 0, 0, 0, "
				+ kt.ucuid + ", " + kt.ucyid + ", telecom, false)", last("loginResult"));
	}

	@Test
	public void setNickNameChecksTheWord() {
		login(yid());
		ZEditText.nickName.setText("Admin7");
		kt.setKtNickName();
		// The rejected name gets its result with no settle, so the word check ends before the call
		// returns.
		assertEquals("setNickNameResult(Admin7, false, -2000)", last("setNickNameResult"));
		ZEditText.nickName.setText("Ace*1");
		kt.setKtNickName();
		settle();
		// The accepted name reaches native with '*' turned into '#', while the account keeps
		// "Ace*1".
		assertEquals("setNickNameResult(Ace#1, true, 0)", last("setNickNameResult"));
		assertEquals("Ace*1", Yodo1KTAccountManager.currentAccount().getNickname());
	}

	@Test
	public void globalLeaderboardInScoreOrder() throws Exception {
		String a = report(yid(), 100.7);
		// 100.7 comes back to native as 100.
		assertEquals("reportScoreResult(true, " + board + ", 100, 0)", last("reportScoreResult"));
		String b = report(yid(), 300);
		kt.ktGlobalLeaderboard(board, 0, 10, 7);
		settle();
		// The later, higher score comes first: b=300 ranks above a=100.
		assertEquals(b + "=300 " + a + "=100", rows(last("globalLeaderboardResult")));
		assertTrue(last("globalLeaderboardResult").startsWith("globalLeaderboardResult(true, 0, ["));
	}

	@Test
	public void addFriendThenFriendsAndTheirLeaderboard() throws Exception {
		String ya = yid();
		String a = report(ya, 50);
		report(yid(), 900);
		String b = report(yid(), 70);
		// Sent by b, the last user report logged in; a then answers from the friend-requests
		// dialog.
		addFriend(a);
		assertEquals("addFriendResult(true, 1, 0)", last("addFriendResult"));
		login(ya);
		kt.ktShowFriendRequestsView();
		settle();
		Dialog view = ShadowDialog.getLatestDialog();
		ViewGroup box = (ViewGroup) ((ViewGroup) view.findViewById(android.R.id.content)).getChildAt(0);
		// Clicks the second child of the dialog's top view to handle the one waiting request from
		// b.
		box.getChildAt(1).performClick();
		view.dismiss();
		kt.getFriends();
		settle();
		assertTrue(last("getFriendListResult").startsWith("getFriendListResult(true, 1, [{\"userid\":\"" + b + "\""));
		kt.ktFriendLeaderboard(board, 0, 10, 2);
		settle();
		// Only a and b are friends, so the 900 scorer is absent: b=70 ranks above a=50.
		assertEquals(b + "=70 " + a + "=50", rows(last("friendLeaderboardResult")));
	}

	@Test
	public void lastWeekLeaderboardKeepsThePreviousPeriod() throws Exception {
		String ya = yid();
		String a = report(ya, 10);
		String b = report(yid(), 20);
		addFriend(a);
		login(ya);
		addFriend(b); // asked both ways: friends
		Cloud.closePeriod();
		// Reported after the period closed, so 99 stays out of the last-week rows.
		kt.ktReportScore(99, board);
		kt.ktLastWeekLeaderboard(board, 0, 10, true, 3);
		settle();
		String line = last("lastweekleaderboardResult");
		assertEquals(b + "=20 " + a + "=10", rows(line));
		// Trailing fields after the list are a number, the board, the flag and the tag 3 passed
		// in.
		assertTrue(line, line.matches("lastweekleaderboardResult\\(true, 0, \\[.*\\], \\d+, " + board + ", true, 3\\)"));
	}

	@Test
	public void userProfileOfKnownAndUnknownIds() {
		String yb = yid();
		String b = login(yb);
		login(yid());
		kt.ktUserProfile(b);
		settle();
		String name = yb.replaceAll("(?<=..).(?=..)", "#");
		String found = "userProfileResult(true, " + b + ", " + b + ", " + name + ", http://social.example/avatar/0_80x80, 0, 0, 0)";
		assertEquals(found, last("userProfileResult"));
		kt.ktUserProfile("none");
		settle();
		// a failure hands on the fields of the last profile, with the error
		assertEquals("userProfileResult(false, none, " + b + ", " + name + ", http://social.example/avatar/0_80x80, 0, 0, "
				+ Cloud.NO_USER + ")", last("userProfileResult"));
	}

	@Test
	public void changePlatformAvatarTwice() {
		String me = login(yid());
		kt.ktChangePlatformAvatar();
		settle();
		// Each change moves the avatar to the next index, 1 and then 2. The flag after the URL
		// reads "error" even on success.
		assertEquals("changePlatformAvatarResult(true, ctr2image://http://social.example/avatar/1, error)", last("changePlatformAvatarResult"));
		kt.ktChangePlatformAvatar();
		settle();
		assertEquals("changePlatformAvatarResult(true, ctr2image://http://social.example/avatar/2, error)", last("changePlatformAvatarResult"));
		kt.ktUserProfile(me);
		settle();
		// The profile shows the latest avatar with the 80x80 size suffix.
		assertTrue(last("userProfileResult").contains(", http://social.example/avatar/2_80x80, "));
	}

	@Test
	public void getKTTokenFollowsTheSession() {
		login(yid());
		String token = kt.getKTToken();
		assertNotNull(token);
		login(yid());
		// A new login gives a new token, and after logout the token is null.
		assertNotEquals(token, kt.getKTToken());
		Yodo1KTAccountManager.logout();
		assertNull(kt.getKTToken());
	}

	@Test
	public void showAndDismissReachTheCore() {
		login(yid());
		kt.ktShow();
		settle();
		// Showing sets the core's showing state; dismissing the latest dialog clears it and sends
		// OnDisappearResult.
		assertTrue(ElmeTia.isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		settle();
		assertFalse(ElmeTia.isShowing());
		assertEquals("OnDisappearResult()", last("OnDisappearResult"));
	}

	@Test
	public void updateReportsWaitingRequestsThenLogout() {
		String ya = yid();
		String a = login(ya);
		kt.ktUpdate();
		settle();
		login(yid());
		addFriend(a);
		login(ya);
		// Cleared so the exact-list assertion below sees only this update's calls.
		NativeCore.calls.clear();
		kt.ktNotificatin(true);
		kt.ktUpdate();
		settle();
		// With notifications on, one waiting request yields a single true status call and a toast
		// with the count.
		assertEquals(Arrays.asList("OnActivityStatusChangedResult(true)"), NativeCore.calls);
		assertEquals("1 friend request(s)", ShadowToast.getTextOfLatestToast());
		kt.ktShowFriendRequestsView();
		settle();
		Dialog view = ShadowDialog.getLatestDialog();
		((ViewGroup) ((ViewGroup) view.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
		view.dismiss();
		kt.ktUpdate();
		settle();
		// After the request is handled, the next update reports false.
		assertEquals("OnActivityStatusChangedResult(false)", last("OnActivityStatusChangedResult"));
		// with notifications off a new request is reported without a toast
		login(yid());
		addFriend(a);
		login(ya);
		kt.ktNotificatin(false);
		kt.ktUpdate();
		settle();
		assertEquals("OnActivityStatusChangedResult(true)", last("OnActivityStatusChangedResult"));
		// Only the earlier toast was shown.
		assertEquals(1, ShadowToast.shownToastCount());
		kt.logout();
		settle();
		assertEquals("OnActivityStatusChangedResult(false)", last("OnActivityStatusChangedResult"));
		assertFalse(Yodo1KTAccountManager.isLoggedIn());
	}

	@Test
	public void snsLoginRegistersOnceThenUserInfo() {
		// Array slots let the lambdas store their errors; index 0 is for the first login and index
		// 1 for the second.
		final KTError[] result = new KTError[2];
		final String code = "code" + System.nanoTime();
		Yodo1KTAccountAPI.loginWithSNS(Yodo1KTAccountAPI.LOGIN_CHANNEL_WEIXIN, code, "Wei", (ok, user, e) -> result[0] = e);
		settle();
		String id = Yodo1KTAccountManager.currentAccount().getUserId();
		assertNull(result[0]);
		Yodo1KTAccountAPI.loginWithSNS(Yodo1KTAccountAPI.LOGIN_CHANNEL_WEIXIN, code, "Other", (ok, user, e) -> result[1] = e);
		settle();
		// The same code logs into the same user and keeps the first nickname, so "Other" never
		// replaces "Wei".
		assertEquals(id, Yodo1KTAccountManager.currentAccount().getUserId());
		assertEquals("Wei", Yodo1KTAccountManager.currentAccount().getNickname());
		kt.ktRequestSNSUserInfo(Yodo1KTAccountAPI.LOGIN_CHANNEL_WEIXIN);
		settle();
	}

	@Test
	public void rewardsAreSummedAndReachTheCore() {
		String me = login(yid());
		// mRewards is static, so totals left by other tests are cleared first.
		Yodo1KTManager.mRewards.clear();
		Cloud.grantReward(me, new KTRewardItem("1", "coin", 100));
		Cloud.grantReward(me, new KTRewardItem("1", "coin", 50));
		Cloud.grantReward(me, new KTRewardItem("2", "diamond", 5));
		kt.ktUpdate();
		settle();
		// Grants for one id are summed: 100 + 50 = 150 coins.
		assertEquals(Long.valueOf(150), Yodo1KTManager.mRewards.get("1"));
		assertEquals(Long.valueOf(5), Yodo1KTManager.mRewards.get("2"));
		kt.ktSetKTRewardsBlock();
		Cloud.grantReward(me, new KTRewardItem("1", "coin", 30));
		Cloud.grantReward(me, new KTRewardItem("2", "diamond", 4));
		kt.ktUpdate();
		settle();
		// After ktSetKTRewardsBlock each update reports only that batch as (coins, diamonds), 30
		// and 4, not running totals.
		assertEquals("setKTRewardsBlockResult(30, 4)", last("setKTRewardsBlockResult"));
		// a batch of coins alone reports no diamonds
		Cloud.grantReward(me, new KTRewardItem("1", "coin", 20));
		kt.ktUpdate();
		settle();
		assertEquals("setKTRewardsBlockResult(20, 0)", last("setKTRewardsBlockResult"));
	}

	@Test
	public void loginElsewhereEndsInExitOtherLogin() {
		String yid = yid();
		login(yid);
		Cloud.loginElsewhere(yid);
		// The next call after the login elsewhere ends in exitOtherLogin, with no score result and
		// no login left.
		kt.ktReportScore(5, board);
		settle();
		assertEquals("exitOtherLogin()", last("exitOtherLogin"));
		assertNull(last("reportScoreResult"));
		assertFalse(Yodo1KTAccountManager.isLoggedIn());
	}

	@Test
	public void leaderboardOrderAndPaging() throws Exception {
		String ya = yid(), yb = yid(), yc = yid();
		String a = report(ya, 200);
		String b = report(yb, 200);
		String c = report(yc, 100);
		report(yc, 50); // the best score stays
		kt.ktGlobalLeaderboard(board, 0, 10, 1);
		settle();
		// a and b tie at 200 and a, reported first, comes first; c keeps its best score of 100.
		assertEquals(a + "=200 " + b + "=200 " + c + "=100", rows(last("globalLeaderboardResult")));
		// Start 1 and count 1 skip a and return only b.
		kt.ktGlobalLeaderboard(board, 1, 1, 1);
		settle();
		assertEquals(b + "=200", rows(last("globalLeaderboardResult")));
		// yc, logged in last, asks a and b; a asks c back, so only a and c become friends.
		addFriend(a, b);
		login(ya);
		addFriend(c);
		login(yc);
		// The friend rows would be a=200 and c=100; start 1 skips a.
		kt.ktFriendLeaderboard(board, 1, 5, 4);
		settle();
		assertEquals(c + "=100", rows(last("friendLeaderboardResult")));
	}

	@Test
	public void loggedOutAndFailedLoginBranches() {
		login(yid());
		Yodo1KTAccountManager.logout();
		kt.ktGlobalLeaderboard(board, 0, 10, 1);
		settle();
		// Logged out, the global leaderboard still succeeds, with an empty list.
		assertEquals("globalLeaderboardResult(true, 0, [], 1)", last("globalLeaderboardResult"));
		kt.ktReportScore(5, board);
		kt.getFriends();
		settle();
		int out = Cloud.NOT_LOGGED_IN;
		// Reports and friend lists fail with NOT_LOGGED_IN.
		assertEquals("reportScoreResult(false, " + board + ", 5, " + out + ")", last("reportScoreResult"));
		assertEquals("getFriendListResult(false, 0, failed, " + out + ")", last("getFriendListResult"));
		kt.ktChangePlatformAvatar();
		settle();
		// A failed avatar change sends an empty URL after the scheme.
		assertEquals("changePlatformAvatarResult(false, ctr2image://, error)", last("changePlatformAvatarResult"));
		kt.ucLoginSuccess("{\"data\":{\"uid\":\"u1\"}}"); // no yid: the social login fails, after one that succeeded
		settle();
		String failed = last("loginResult");
		// The failed result carries BAD_INPUT, uid u1 and an empty yid.
		assertTrue(failed, failed.startsWith("loginResult(false, ") && failed.endsWith(", " + Cloud.BAD_INPUT + ", 0, u1, , telecom, false)"));
	}
}
