/*
 * Exercises the SDK's user-center calls against the server StandInServer starts, plus the request
 * signing and HTTP response rules beneath them. The calls covered are device login, registration,
 * name login, device conversion, uid replace and transfer, the update check and the region list.
 * Each call takes an Answer that records success and message; await() idles the main looper until
 * the answer comes, and body() parses the message as JSON. setUp starts the server and a plain
 * Activity, and tearDown stops the server. Tests that change the simulate-server switch or the
 * dynamic appkey settings reset them in finally.
 */
package com.drateno.sdk.olgame.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drateno.android.net.HttpConnInfo;
import com.drateno.android.net.Yodo1HttpManage;
import com.drateno.sdk.olgame.Yodo1Interface;
import com.drateno.sdk.olgame.Yodo1OlGame;
import com.drateno.sdk.olgame.Yodo1Utils;
import com.drateno.sdk.olgame.bean.GameInfo;
import com.drateno.sdk.olgame.bean.Yodo1RegionList;
import com.drateno.sdk.olgame.callback.Yodo1OlGameUpdateListener.UpdateStatus;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.garbevio.share.android.net.Yodo1SDKResponse;
import com.garbevio.share.utils.MD5EncodeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The SDK's user-center calls against the user-center stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/** Records the answer of one call. */
	static class Answer implements Yodo1UserCenter.Yodo1UserCenterCallback {
		/**
		 * Holds success, then the message, so success() reads index 0 and body() reads index 1.
		 */
		final List<Object> got = new ArrayList<Object>();

		public void userCenterCallback(boolean success, String msg) {
			got.add(success);
			got.add(msg);
		}

		Answer await() throws Exception {
			// Up to 500 rounds of idle plus a 20 ms sleep, about 10 s, then fails with "no answer"
			// if nothing came.
			for (int i = 0; i < 500 && got.isEmpty(); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertFalse("no answer", got.isEmpty());
			return this;
		}

		boolean success() {
			return (Boolean) got.get(0);
		}

		JSONObject body() throws Exception {
			return new JSONObject((String) got.get(1));
		}

		String uid() throws Exception {
			return body().getJSONObject("data").getString("uid");
		}
	}

	static String name() {
		// nanoTime in base 36 gives a new name on each call, so registrations in one run do not
		// collide.
		return "u" + Long.toString(System.nanoTime(), 36);
	}

	@Test
	public void deviceAccountCalls() throws Exception {
		// the session is saved before the answer comes
		final List<String> seen = new ArrayList<String>();
		GameInfo.getInstance().setUserCenterUid(null);
		Answer quick = new Answer() {
			public void userCenterCallback(boolean success, String msg) {
				// Records the uid stored in GameInfo at the moment the callback runs; the check
				// below shows it already equals the uid in the answer.
				seen.add(GameInfo.getInstance().getUserCenterUid());
				super.userCenterCallback(success, msg);
			}
		};
		Yodo1Interface.loginQuick(activity, "cn01", quick);
		String deviceUid = quick.await().uid();
		assertTrue(quick.success());
		assertEquals(Collections.singletonList(deviceUid), seen);

		String user = name();
		Answer convert = new Answer();
		Yodo1Interface.userTemp2Official(activity, "cn01", user, "secret1", convert);
		assertTrue(convert.await().success());
		Answer login = new Answer();
		Yodo1Interface.loginUserCenter(activity, user, "secret1", "cn01", login);
		// The named login returns the device uid, so the conversion named the existing device
		// account.
		assertEquals(deviceUid, login.await().uid());

		// another account, bound to this device by uid replace
		Answer reg = new Answer();
		Yodo1Interface.registUserCenter(activity, name(), "secret2", "cn01", reg);
		String otherUid = reg.await().uid();
		Answer replace = new Answer();
		// Binding the other uid to this device makes the next device login return that uid.
		Yodo1Interface.userReplaceUid(activity, otherUid, "cn01", replace);
		assertTrue(replace.await().success());
		Answer again = new Answer();
		Yodo1Interface.loginQuick(activity, "cn01", again);
		assertEquals(otherUid, again.await().uid());

		Answer transfer = new Answer();
		Yodo1Interface.userTransferUid(activity, "999", "cn01", transfer);
		assertFalse(transfer.await().success());
		// body() still parses on failure, because the message carries the server's JSON error.
		assertEquals(1005, transfer.body().getInt("error_code"));
	}

	@Test
	public void registerRulesAndRefusals() throws Exception {
		Answer shortName = new Answer();
		// This overload takes no region; the answer is read without await(), so the refusal
		// arrives before the call returns.
		Yodo1Interface.registUserCenter(activity, "abc", "secret1", shortName);
		assertEquals(-1022, shortName.body().getInt("error_code"));
		Answer shortPassword = new Answer();
		Yodo1Interface.registUserCenter(activity, name(), "12345", shortPassword);
		// A five-character password is refused at once as well, with a different code.
		assertEquals(-1024, shortPassword.body().getInt("error_code"));

		String user = name();
		Answer first = new Answer();
		Yodo1Interface.registUserCenter(activity, user, "secret1", first);
		assertTrue(first.await().success());
		Answer taken = new Answer();
		Yodo1Interface.registUserCenter(activity, user, "secret1", taken);
		assertFalse(taken.await().success());
		// A taken name fails with 1003, and the error text names the user.
		assertEquals(1003, taken.body().getInt("error_code"));
		assertTrue(taken.body().getString("error"), taken.body().getString("error").contains(user));
		Answer wrong = new Answer();
		Yodo1Interface.loginUserCenter(activity, user, "secret2", wrong);
		assertFalse(wrong.await().success());
		// A wrong password fails with 1004.
		assertEquals(1004, wrong.body().getInt("error_code"));
	}

	@Test
	public void updateGameAndRegionList() throws Exception {
		final List<Object> got = new ArrayList<Object>();
		// Both callbacks write into one list; the order of the two answers is not fixed, so the
		// entries are located with indexOf.
		Yodo1Interface.updateGame(activity, (status, msg) -> {
			got.add(status);
			got.add(msg);
		});
		Yodo1Utils.getRegionList("telecom", "appkey0001", "1.0", (ok, list, msg) -> {
			got.add(ok);
			got.add(list);
		});
		// Waits until both answers have added their pair: four entries.
		for (int i = 0; i < 500 && got.size() < 4; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		int u = got.indexOf(UpdateStatus.SUCCESSFUL);
		assertEquals("1.0", new JSONObject((String) got.get(u + 1)).getJSONObject("data").getString("version"));
		// indexOf(true) finds the region call's ok flag; the list comes right after it.
		int r = got.indexOf(true);
		@SuppressWarnings("unchecked")
		List<Yodo1RegionList> regions = (List<Yodo1RegionList>) got.get(r + 1);
		assertEquals(2, regions.size());
		assertEquals("cn01", regions.get(0).getRegionCode());
		// Each region's extra is a JSON string holding a url.
		assertEquals("http://game-api.example/cn01", new JSONObject(regions.get(0).getExtra()).getString("url"));
	}

	@Test
	public void dynamicAppkeyAndRegion() throws Exception {
		OlGameSdkConfigUtils config = OlGameSdkConfigUtils.getInstance();
		Yodo1Utils.setDynamicAppkeyAndRegion("appkey0002", "cn02");
		// While DynamicParameter is off, the region still comes from the static config.
		assertEquals("cn01", config.getRegionCode(activity));
		config.getBasicProperties(activity).setProperty("DynamicParameter", "true");
		try {
			assertEquals("cn02", config.getRegionCode(activity));
			Answer quick = new Answer();
			Yodo1Interface.loginQuick(activity, config.getRegionCode(activity), quick);
			assertTrue(quick.await().success());
			// The login used the dynamic appkey once the flag was on.
			assertEquals("appkey0002", GameInfo.getInstance().getGameAppkey());
		} finally {
			config.getBasicProperties(activity).setProperty("DynamicParameter", "false");
			// Resets the flag and both dynamic values in finally so later tests read the static
			// config.
			Yodo1Utils.setDynamicAppkeyAndRegion("", "");
		}
	}

	@Test
	public void simulatedServerAnswersWithoutNetwork() throws Exception {
		StandInServer.stop();
		// With the simulation on, both calls answer even though the server was stopped above.
		Yodo1OlGame.getInstance().useSimulateServer(true);
		Answer quick = new Answer();
		final List<Object> update = new ArrayList<Object>();
		try {
			Yodo1Interface.loginQuick(activity, "cn01", quick);
			Yodo1Interface.updateGame(activity, (status, msg) -> update.add(status));
		} finally {
			// Switched off in finally because the singleton keeps the setting.
			Yodo1OlGame.getInstance().useSimulateServer(false);
		}
		// uid() is read without await(), so the simulated answer arrived before loginQuick
		// returned.
		assertEquals("4grgf5yh54gh", quick.uid());
		assertEquals(UpdateStatus.SUCCESSFUL, update.get(0));
		// without the simulation and with no server: a failure with an empty body
		Answer offline = new Answer();
		Yodo1Interface.loginQuick(activity, "cn01", offline);
		assertFalse(offline.await().success());
		// Offline, the message is an empty string, not null.
		assertEquals("", offline.got.get(1));
	}

	@Test
	public void signsDigestsAndErrorBodies() throws Exception {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5EncodeUtil.MD5Encode(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5EncodeUtil.MD5Encode("abc"));
		// The non-ASCII case pins how text is turned into bytes before hashing.
		assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5EncodeUtil.MD5Encode("中文"));

		DeviceLoginRequest device = new DeviceLoginRequest();
		device.setChannelCode("telecom");
		device.setGameAppkey("appkey0001");
		device.setRegionCode("cn01");
		device.setDeviceId("dev1");
		JSONObject body = new JSONObject(device.getSubmitString());
		// The device-login sign is pinned for these four fields, so a change in what is signed, or
		// in what order, shows up here.
		assertEquals("440c452b33e91bde08895d6b23b101c3", body.getString("sign"));
		assertEquals("dev1", body.getJSONObject("data").getString("device_id"));
		assertEquals("cn01", body.getJSONObject("data").getString("region_code"));

		GameUserRegRequest reg = new GameUserRegRequest();
		reg.setUsername("player1");
		reg.setPassword("pw");
		body = new JSONObject(reg.getSubmitString());
		// The registration sign is the MD5 of a fixed prefix, the username and the password,
		// joined with no separator.
		assertEquals(MD5EncodeUtil.MD5Encode("drateno.complayer1pw"), body.getString("sign"));
		assertEquals("player1", body.getJSONObject("data").getString("username"));
		DeviceConvertRequest convert = new DeviceConvertRequest();
		convert.setUid("7");
		convert.setDeviceId("dev1");
		convert.setUsername("player1");
		convert.setPassword("pw");
		body = new JSONObject(convert.getSubmitString());
		// The convert sign covers the prefix, uid, device id and username but not the password,
		// which is still sent in data.
		assertEquals(MD5EncodeUtil.MD5Encode("drateno.com7dev1player1"), body.getString("sign"));
		assertEquals("pw", body.getJSONObject("data").getString("password"));

		// a refusal keeps its body; success only on HTTP 200
		final List<Yodo1SDKResponse> got = new ArrayList<Yodo1SDKResponse>();
		device.setDeviceId("dev2");
		HttpConnInfo info = new HttpConnInfo("https://uc-ap.api.sdk.example/uc_ap/channel/device/login");
		info.setPostStringEntity(true);
		// The body is signed for dev2 and then edited to dev3, so the sign no longer matches and
		// the server refuses it.
		info.setPostStringEntity(device.getSubmitString().replace("dev2", "dev3"));
		info.setMethod("POST");
		info.setListener(2, null, got::add);
		Yodo1HttpManage.getInstance().connect(info);
		for (int i = 0; i < 500 && got.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A refusal is not a success, yet its body is kept whole.
		assertFalse(got.get(0).isSuccess());
		assertEquals("{\"error_code\":1002,\"error\":\"bad sign\"}", got.get(0).getResponseString());
		// A response built without a body gives null as its text.
		assertNull(new Yodo1SDKResponse(2, true).getResponseString());
	}
}
