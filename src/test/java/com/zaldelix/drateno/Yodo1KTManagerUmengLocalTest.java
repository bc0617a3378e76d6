/*
 * Checks that the manager's analytics calls reach UMGameAgent in order and with their values, that
 * online parameters come from UMGameAgent.PREFS shared preferences, and that saved version data
 * reads back. It also checks the screen, channel, version, text, time and network helpers. Each
 * test builds a new GameActivity and clears UMGameAgent.calls after setup, so the exact-list
 * assertion sees only the test's own calls.
 */
package com.zaldelix.drateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import com.drateno.sdk.olgame.umeng.YgAnalytics;
import com.drateno.sdk.olgame.umeng.YgOnlineConfig;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The analytics calls and local helpers of the game activity's Yodo1KTManager. */
@RunWith(RobolectricTestRunner.class)
public class Yodo1KTManagerUmengLocalTest {
	private GameActivity game;
	private Yodo1KTManager kt;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		kt = game.view.ktManager;
		// Cleared after the activity is built, so calls made during setup don't count.
		UMGameAgent.calls.clear();
	}

	// ZActivity.onDestroy ends the process: finish, never destroy.
	@After
	public void tearDown() {
		game.finish();
	}

	@Test
	public void umengCallsRecordedWithValues() {
		kt.umengStartLevel(3, 2);
		kt.umengFinishLevel(3, 2);
		kt.umengFailLevel(4, 1);
		kt.umengPay(6, 60, 5);
		kt.umengPay(6.0, "gem", 10, 0.6, 1);
		kt.umengBuy("shield", 2, 5.0);
		kt.umengUse("shield", 1, 5.0);
		kt.umengBonus(100.0, 1);
		kt.umengBonus("gem", 3, 0.6, 2);
		kt.yodo1Umeng("open_shop");
		YgAnalytics.onEvent(game, "share");
		YgAnalytics.onEvent(game, "share", "weibo");
		// Level calls become named events: (3, 2) gives "level-3_2". Integer pay amounts come out
		// as doubles, 6 as 6.0.
		assertEquals(Arrays.asList("startLevel(level-3_2)", "finishLevel(level-3_2)", "failLevel(level-4_1)",
				"pay(6.0, 60, 5)", "pay(6.0, gem, 10, 0.6, 1)", "buy(shield, 2, 5.0)", "use(shield, 1, 5.0)",
				"bonus(100.0, 1)", "bonus(gem, 3, 0.6, 2)", "onEvent(open_shop)", "onEvent(share)",
				"onEvent(share, weibo)"), UMGameAgent.calls);
	}

	@Test
	public void onlineParamsSetAndUnset() {
		// An unset key reads as an empty string from yodo1ConfigParams, and showFristRecharge is
		// false.
		assertEquals("", kt.yodo1ConfigParams("NOTICE"));
		assertFalse(kt.showFristRecharge());
		SharedPreferences online = game.getSharedPreferences(UMGameAgent.PREFS, Context.MODE_PRIVATE);
		// commit writes at once, so the reads that follow see the values.
		online.edit().putString("NOTICE", "double coins").putString("SHOW_FIRST_RECHARGE", "on").commit();
		assertEquals("double coins", kt.yodo1ConfigParams("NOTICE"));
		assertTrue(kt.showFristRecharge());
		assertEquals("double coins", YgOnlineConfig.getInstance().getOnlineConfigInfo(game, "NOTICE"));
		// A null key gives null, not an empty string.
		assertNull(YgOnlineConfig.getInstance().getOnlineConfigInfo(game, null));
		online.edit().putString("SHOW_FIRST_RECHARGE", "off").commit();
		// Only "on" turns it on; "off" reads as false.
		assertFalse(kt.showFristRecharge());
	}

	@Test
	public void savedDataReadBack() {
		kt.readData();
		// Before anything is saved the map version reads -1.
		assertEquals(-1, kt.getMapVersion());
		// Arguments map in order to map, store and replay versions, the register flag and the
		// new-guest value.
		kt.saveData(3, 4, 5, true, 1);
		kt.readData();
		assertEquals(Arrays.asList(3, 4, 5, 1), Arrays.asList(kt.getMapVersion(), kt.getStoreVersion(),
				kt.getReplayVersion(), kt.getPrefsNewGuest()));
		assertTrue(kt.getIsUserRegist());
	}

	private static NetworkInfo connected(int type, String typeName) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
		// Robolectric leaves the type name unset; a device names every type.
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		return info;
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void deviceAndTextHelpers() {
		// 720 x 1280 pixels against 640 x 960, rounded half up to two places.
		assertEquals(1.13f, kt.getScreenWidthScale(), 0f);
		assertEquals(1.33f, kt.getScreenHeightScale(), 0f);
		assertTrue(kt.getChannelCode());
		assertEquals("telecom", kt.getChannelName());
		assertTrue(kt.isMusicState());
		assertEquals("1.0", kt.getAppVersion());
		assertEquals(Build.VERSION.SDK_INT, kt.sdkVersion());
		// All whitespace is removed, and null becomes an empty string.
		assertEquals("abc", kt.formattingString(" a b\tc\r\n"));
		assertEquals("", kt.formattingString(null));
		SystemClock.setCurrentTimeMillis(1700000123987L);
		// Whole seconds with the milliseconds dropped: 1700000123987 ms gives 1700000123.0.
		assertEquals(1700000123.0, kt.getCurrentTime(), 0);

		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
		assertTrue(kt.isNetworkOK());
		shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI, "WIFI"));
		assertTrue(kt.isNetworkOK());
		shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_ETHERNET, "ETHERNET"));
		// A connected network counts only when it is mobile or Wi-Fi, so ethernet is false.
		assertFalse(kt.isNetworkOK());
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network the check is false.
		assertFalse(kt.isNetworkOK());
	}
}
