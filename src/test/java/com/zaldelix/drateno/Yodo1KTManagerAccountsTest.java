/*
 * Calls the account bridge of the game view's ktManager against the local server and waits,
 * through nativeCall, for the result line each call records in NativeCore.calls. Inputs are passed
 * as the text of static ZEditText fields, which the manager reads when called. The cases cover
 * quick login per device, registration and login by name, and binding a name to the device
 * account. They also cover moving an account to this device, server-list selection by network and
 * region, and logout. Usernames come from name() so that each run creates fresh accounts on the
 * server.
 */
package com.zaldelix.drateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.drateno.sdk.olgame.Yodo1Utils;
import com.drateno.sdk.olgame.bean.GameInfo;
import com.drateno.sdk.olgame.elmetia.Yodo1KTAccountManager;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import engine.NativeCore;
import server.StandInServer;

/** The account bridge calls of the game activity, each ending in its native result. */
@RunWith(RobolectricTestRunner.class)
public class Yodo1KTManagerAccountsTest {
	private GameActivity activity;
	private Yodo1KTManager kt;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		NativeCore.calls.clear();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The manager under test belongs to the activity's view, so it shares that view's job
		// queue and the static ZEditText fields.
		kt = activity.view.ktManager;
	}

	@After
	public void tearDown() {
		activity.finish();
		StandInServer.stop();
	}

	static String name() {
		// nanoTime in base 36 after a u gives a username unlikely to repeat across tests or runs,
		// so registering it never meets an existing account.
		return "u" + Long.toString(System.nanoTime(), 36);
	}

	/** Waits for the n-th native call named method and returns it. */
	static String nativeCall(String method, int n) throws Exception {
		// Polls up to 500 times, 20 ms apart, about 10 s, draining the main looper each time so
		// that posted results get recorded.
		for (int i = 0; i < 500; i++) {
			List<String> found = new ArrayList<String>();
			// The list is copied under its own lock, since results may be added from other threads
			// while it is scanned.
			synchronized (NativeCore.calls) {
				for (String line : NativeCore.calls)
					if (line.startsWith(method + "("))
						found.add(line);
			}
			if (found.size() >= n)
				return found.get(n - 1);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		throw new AssertionError("no " + method + " #" + n + " in " + NativeCore.calls);
	}

	private void register(String user, String password) {
		ZEditText.re_username.setText(user);
		ZEditText.re_password.setText(password);
		// The register call takes its name and password from the re_ fields set just before.
		kt.ktRegisterWithGameUser();
	}

	@Test
	public void loginQuickKeepsOneAccountPerDevice() throws Exception {
		kt.ktLoginQuick();
		String first = nativeCall("loginResult", 1);
		String uid = GameInfo.getInstance().getUserCenterUid();
		// A successful login line ends with the user-center uid, the manager's ucyid, the channel
		// telecom and false.
		assertTrue(first, first.endsWith(", " + uid + ", " + kt.ucyid + ", telecom, false)"));
		assertTrue(kt.ucyid, kt.ucyid.startsWith("Y"));
		kt.ktLoginQuick();
		// A second quick login on the same device returns an identical line, so the same account
		// comes back.
		assertEquals(first, nativeCall("loginResult", 2));
	}

	@Test
	public void registerWithGameUser() throws Exception {
		String user = name();
		register(user, "secret1");
		assertEquals("registerWithUsernameResult(true, , , , 0, 0)", nativeCall("registerWithUsernameResult", 1));
		register(user, "secret2");
		// Registering the same name again fails with 1003, and the name abc below fails with
		// -1022.
		assertEquals("registerWithUsernameResult(false, , , , 0, 1003)", nativeCall("registerWithUsernameResult", 2));
		register("abc", "secret3");
		assertEquals("registerWithUsernameResult(false, , , , 0, -1022)", nativeCall("registerWithUsernameResult", 3));
	}

	@Test
	public void loginWithGameUser() throws Exception {
		String user = name();
		register(user, "secret1");
		nativeCall("registerWithUsernameResult", 1);
		String uid = GameInfo.getInstance().getUserCenterUid();
		ZEditText.username.setText(user);
		ZEditText.password.setText("secret1");
		kt.ktLoginWithGameUser();
		assertTrue(nativeCall("loginResult", 1).endsWith(", " + uid + ", " + kt.ucyid + ", telecom, false)"));
		ZEditText.password.setText("wrong1");
		kt.ktLoginWithGameUser();
		String failed = nativeCall("loginResult", 2);
		// A wrong password gives a failed login line carrying the code 1004.
		assertTrue(failed, failed.startsWith("loginResult(false, ") && failed.contains(", 1004, "));
		// a refusal that names no error code
		kt.ucLoginFailed("{\"error\":\"busy\"}");
		assertTrue(nativeCall("loginResult", 3).startsWith("loginResult(false, "));
	}

	@Test
	public void accountConfirmationNamesTheDeviceAccount() throws Exception {
		kt.ktLoginQuick();
		nativeCall("loginResult", 1);
		String user = name();
		ZEditText.newusername.setText(user);
		ZEditText.newpassword.setText("secret1");
		kt.ktAccountConfirmation();
		assertEquals("accountConfirmationResult(true, 0)", nativeCall("accountConfirmationResult", 1));
		ZEditText.newusername.setText(name());
		kt.ktAccountConfirmation();
		// Once the device account has a name, a second confirmation with another name fails with
		// 1006.
		assertEquals("accountConfirmationResult(false, 1006)", nativeCall("accountConfirmationResult", 2));
		// the device's account now logs in by the name given
		String uid = GameInfo.getInstance().getUserCenterUid();
		ZEditText.username.setText(user);
		ZEditText.password.setText("secret1");
		kt.ktLoginWithGameUser();
		// Logging in by the confirmed name yields the quick-login account's uid.
		assertTrue(nativeCall("loginResult", 2).contains(", " + uid + ", "));
	}

	@Test
	public void accountLoginConfirmationMovesTheAccountToThisDevice() throws Exception {
		String user = name();
		register(user, "secret1");
		nativeCall("registerWithUsernameResult", 1);
		String uid = GameInfo.getInstance().getUserCenterUid();
		ZEditText.newusername.setText(user);
		ZEditText.newpassword.setText("secret1");
		kt.ktAccountLoginConfirmation();
		assertEquals("accountLoginConfirmationResult(true, 0)", nativeCall("accountLoginConfirmationResult", 1));
		kt.ktLoginQuick();
		// After the move, quick login on this device returns the registered account's uid.
		assertTrue(nativeCall("loginResult", 1).contains(", " + uid + ", "));
		ZEditText.newpassword.setText("wrong1");
		kt.ktAccountLoginConfirmation();
		assertEquals("accountLoginConfirmationResult(false, 1004)", nativeCall("accountLoginConfirmationResult", 2));
	}

	@Test
	public void getServerListPicksTheRegionUrl() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The type name is set directly so the network reports itself as WIFI.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		Yodo1KTManager.serverurl = "http://game-api.example/old/";
		// With no active network the current serverurl is reported unchanged.
		shadowOf(cm).setActiveNetworkInfo(null);
		kt.getServerList();
		assertEquals("getServerListResult(http://game-api.example/old/)", nativeCall("getServerListResult", 1));
		shadowOf(cm).setActiveNetworkInfo(wifi);
		kt.getServerList();
		assertEquals("getServerListResult(http://game-api.example/cn01/)", nativeCall("getServerListResult", 2));
		// a region code that the list lacks keeps the current server
		Properties basic = OlGameSdkConfigUtils.getInstance().getBasicProperties(activity);
		// The Properties object is changed in place, so getServerList reads the new code. The
		// finally block puts cn01 back for later tests.
		basic.setProperty("REGION_CODE", "zz99");
		try {
			kt.getServerList();
			assertEquals("getServerListResult(http://game-api.example/cn01/)", nativeCall("getServerListResult", 3));
		} finally {
			basic.setProperty("REGION_CODE", "cn01");
		}
	}

	/** The telecom channel's login adapter is empty, so ucChannelLogin gets no answer. */
	@Test
	public void logoutSubmitAndChannelLoginAsTheTelecomAdapterDoes() throws Exception {
		kt.ktLoginQuick();
		nativeCall("loginResult", 1);
		assertTrue(Yodo1KTAccountManager.isLoggedIn());
		kt.ucSubmitUserData("p42", "Hero", "100");
		kt.ucChannelLogin();
		// Submit, channel login and logout are all queued before one drain, so their work runs
		// together.
		kt.logout();
		shadowOf(Looper.getMainLooper()).idle();
		activity.view.finishJobs();
		// The submitted role id and balance land on the user object, and logout clears the
		// logged-in flag.
		assertEquals("p42", Yodo1Utils.getYodo1User().getRoleId());
		assertEquals("100", Yodo1Utils.getYodo1User().getBalance());
		assertFalse(Yodo1KTAccountManager.isLoggedIn());
		// Only the quick login produced a loginResult, since the channel login got no answer.
		assertEquals(1, NativeCore.calls.stream().filter(l -> l.startsWith("loginResult(")).count());
	}
}
