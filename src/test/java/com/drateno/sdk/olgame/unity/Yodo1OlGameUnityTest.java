/*
 * Calls the Unity plug-in activity the way a script would and reads what it sends back through
 * UnityPlayer.messages. Each entry is "GameObj.OnMsg: " followed by a JSON body. register() names
 * the receiving object and method; until() and message(n) poll the main looper for up to about 10
 * s, and noMessages() checks nothing was sent. setUp starts the server, clears the messages and
 * builds the activity. tearDown clears the SDK's account callback because its singletons live
 * across tests.
 */
package com.drateno.sdk.olgame.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.drateno.sdk.olgame.Yodo1Interface;
import com.drateno.sdk.olgame.Yodo1OlGame;
import com.drateno.sdk.olgame.Yodo1Utils;
import com.drateno.sdk.olgame.adapter.ChannelAdapterFactory;
import com.drateno.sdk.olgame.bean.GameInfo;
import com.drateno.sdk.olgame.bean.Yodo1UserInfo;
import com.drateno.sdk.olgame.callback.Yodo1AccountListener;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The plug-in's calls as a Unity script makes them, each message's JSON checked. */
@RunWith(RobolectricTestRunner.class)
public class Yodo1OlGameUnityTest {
	private Yodo1OlGameUnity unity;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// messages is a static list shared by every test, so it is emptied before each one.
		UnityPlayer.messages.clear();
		unity = Robolectric.buildActivity(Yodo1OlGameUnity.class).setup().get();
	}

	@After
	public void tearDown() {
		Yodo1Interface.setYodo1AccountCallback(null); // the SDK's singletons outlive this test
		StandInServer.stop();
	}

	private void register() {
		// Messages reach Unity only after this names the target; message(n) expects exactly these
		// two names in each line's prefix.
		unity.setActivationCodeCallback("GameObj", "OnMsg");
	}

	static void until(Callable<Boolean> done) throws Exception {
		// 500 rounds of idle plus a 20 ms sleep bound the wait to about 10 s; the final check
		// fails the test if done is still false.
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.call());
	}

	/** The n-th message that reached Unity (waits for it), as JSON. */
	static JSONObject message(int n) throws Exception {
		until(() -> UnityPlayer.messages.size() >= n);
		// n counts from 1; messages sent earlier in the same test keep their places.
		String line = UnityPlayer.messages.get(n - 1);
		assertTrue(line, line.startsWith("GameObj.OnMsg: "));
		// 15 is the length of the "GameObj.OnMsg: " prefix checked just above.
		return new JSONObject(line.substring(15));
	}

	static void noMessages() {
		// Idles first so any send already posted has run before the list is checked for emptiness.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(UnityPlayer.messages.toString(), UnityPlayer.messages.isEmpty());
	}

	@Test
	public void fastLoginReachesUnityOnlyAfterCallbackIsSet() throws Exception {
		// Clearing the uid lets the wait below tell when the fast login has finished.
		GameInfo.getInstance().setUserCenterUid(null);
		unity.FastLogin("cn01");
		until(() -> GameInfo.getInstance().getUserCenterUid() != null);
		// The login finished but nothing reached Unity, because no callback had been registered
		// yet.
		noMessages();

		register();
		unity.FastLogin("cn01");
		JSONObject m = message(1);
		assertEquals("drateno_fast_login", m.getString("type"));
		assertEquals(GameInfo.getInstance().getUserCenterUid(), m.getString("uid"));
		assertEquals(GameInfo.getInstance().getUserCenterToken(), m.getString("token"));
		// Exactly three keys: type, uid and token.
		assertEquals(3, m.length());
	}

	@Test
	public void userCenterRegisterAndLoginAndRegistration() throws Exception {
		register();
		unity.UserCenterRegister("unity_ann01", "secret1", "cn01");
		JSONObject reg = message(1);
		assertEquals("UserCenter_Register", reg.getString("type"));
		assertFalse(reg.getString("uid").isEmpty() || reg.getString("token").isEmpty());

		unity.UserCenterRegister("unity_ann01", "secret2", "cn01");
		JSONObject taken = message(2);
		assertEquals("UserCenter_RegisterFail", taken.getString("type"));
		// The second register with the same name fails, carrying the server's own error text as
		// msg.
		assertEquals("user name already taken: unity_ann01", taken.getString("msg"));
		// refused before any request, with the SDK's own text
		unity.UserCenterRegister("ann", "secret1", "cn01");
		// A three-letter name is refused with the SDK's length message.
		assertEquals("{\"type\":\"UserCenter_RegisterFail\",\"msg\":\"User name and password must be 6 to 32 characters\"}",
				message(3).toString());

		unity.UserCenterLoginAndRegistration("unity_ann01", "secret1", "cn01");
		JSONObject login = message(4);
		assertEquals("UserCenter_LoginAndRegistration", login.getString("type"));
		// Logging in with the registered name gives the same uid as registration.
		assertEquals(reg.getString("uid"), login.getString("uid"));
		assertEquals(3, login.length());
		unity.UserCenterLoginAndRegistration("unity_ann01", "secret2", "cn01");
		JSONObject wrong = message(5);
		assertEquals("UserCenter_LoginAndRegistrationFail", wrong.getString("type"));
		// A wrong password turns into the LoginAndRegistrationFail type with the server's text.
		assertEquals("wrong user name or password", wrong.getString("msg"));
	}

	@Test
	public void userCenterLoginWithChannelAccount() throws Exception {
		register();
		// Cleared so the assertion below shows it was the login call itself that set the account
		// callback.
		Yodo1Interface.setYodo1AccountCallback(null);
		unity.UserCenterLogin("chantoken", "chan_uid7", "", "cn01");
		JSONObject m = message(1);
		assertEquals("UserCenter_login", m.getString("type"));
		assertEquals(GameInfo.getInstance().getUserCenterUid(), m.getString("uid"));
		assertEquals(GameInfo.getInstance().getUserCenterToken(), m.getString("token"));
		// the login registers the switch and logout callbacks; telecom has no age check
		assertNotNull(Yodo1OlGame.getInstance().getYodo1AccountCallback());
		assertFalse(unity.isAge());
	}

	@Test
	public void deviceLoginAfterSetDeviceLogin() throws Exception {
		register();
		unity.FastLogin("cn01");
		String uid = message(1).getString("uid");
		// With device login switched on, the combined login uses the device account, so its uid
		// matches the fast login's.
		unity.setDeviceLogin("true");
		unity.ChannelAndUserCenterLogin("appkey0001");
		JSONObject m = message(2);
		assertEquals("drateno_login", m.getString("type"));
		assertEquals(uid, m.getString("uid"));
		assertEquals(GameInfo.getInstance().getUserCenterToken(), m.getString("token"));
	}

	@Test
	public void userTemp2OfficialGivesTheDeviceAccountAName() throws Exception {
		register();
		unity.FastLogin("cn01");
		String uid = message(1).getString("uid");
		unity.userTemp2Official("cn01", "unity_bob02", "secret3");
		assertEquals("{\"msg\":\"0\",\"type\":\"converDeviceUserToFormalUser\"}", message(2).toString());
		unity.UserCenterLoginAndRegistration("unity_bob02", "secret3", "cn01");
		// The named login returns the device account's uid, so the conversion named that account
		// instead of creating another.
		assertEquals(uid, message(3).getString("uid"));
	}

	@Test
	public void channelPay() throws Exception {
		register();
		// a missing price stops before paying
		assertThrows(NumberFormatException.class,
				() -> unity.ChannelPay("{'ProductId':'gem6','Number':'1','Level':'3'}"));
		noMessages();
		// the carrier's billing answers unpaid; DisplayAmount is for one other channel only
		unity.ChannelPay("{'ProductPrice':'6.0','ProductId':'gem6','ProductName':'Gems','ProductDescription':'6 gems',"
				+ "'PlayerId':'p1','Number':'1','Level':'3'}");
		// A single message reports the failed payment.
		assertEquals("{\"type\":\"drateno_pay\",\"payResult\":\"PayResult_FAILED\"}", message(1).toString());
	}

	@Test
	public void submitUserData() throws Exception {
		unity.SubmitUserData("{'state':'levelUp','playerId':'p7','playerName':'Ann','playerLevel':'12','gameServerId':'s2',"
				+ "'gameServerName':'East','balance':'50','vipLevel':'3','partyName':'Owls'}");
		// u is the SDK's user object; it is read again after the second submit, showing that the
		// same instance was updated.
		Yodo1UserInfo u = Yodo1Utils.getYodo1User();
		assertEquals("levelUp p7 Ann 12 s2 East 50 3 Owls", u.getState() + " " + u.getRoleId() + " " + u.getRoleName()
				+ " " + u.getRoleLevel() + " " + u.getServerId() + " " + u.getServerName() + " " + u.getBalance()
				+ " " + u.getVip() + " " + u.getPartyName());
		// not JSON: still submitted, with the defaults (no default role id: the earlier one stays)
		unity.SubmitUserData("level 13");
		// The defaults give state enterServer, name unknown and level 1, while the role id stays
		// p7.
		assertEquals("enterServer p7 unknown 1", u.getState() + " " + u.getRoleId() + " " + u.getRoleName() + " "
				+ u.getRoleLevel());
	}

	@Test
	public void exitGameWithCancelAndConfirm() throws Exception {
		register();
		unity.ExitGame();
		// Cancel closes the dialog and sends nothing.
		exitDialogButton(DialogInterface.BUTTON_NEGATIVE);
		noMessages();
		unity.ExitGame();
		exitDialogButton(DialogInterface.BUTTON_POSITIVE);
		// Only confirm sends the exit message.
		assertEquals("{\"type\":\"drateno_exit\"}", message(1).toString());
		// confirm also ran the SDK's onDestroy; other tests share that adapter
		assertFalse(Yodo1Utils.isInitSuccess(unity));
		// Writes init status 2 back into the shared adapter, undoing the onDestroy so the tests
		// that follow see the SDK as before.
		ChannelAdapterFactory.getInstance().getBasicAdapterBase(unity).setInitStatus(2);
	}

	private static void exitDialogButton(int which) {
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog must be an AlertDialog; otherwise the cast below throws.
		Dialog d = ShadowDialog.getLatestDialog();
		((AlertDialog) d).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
	}

	@Test
	public void androidExitGameAndAddictionDialogs() throws Exception {
		register();
		unity.AndroidExitGame();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Title and message are joined so one assertion checks both.
		assertEquals("提示 确定要退出游戏吗?", shadowOf(d).getTitle() + " " + shadowOf(d).getMessage());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());

		// "true" and "TRUE" bring up different messages, so the argument's case decides which
		// addiction text is shown.
		unity.dialogAddiction("true");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("3小时"));
		unity.dialogAddiction("TRUE");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("5小时"));
		// Neither the cancelled exit nor the addiction dialogs sent anything to Unity.
		noMessages();
	}

	@Test
	public void channelLoginSwitchAccountAndFloatButtonByDesign() throws Exception {
		register();
		// telecom: the channel login, switch and logout send nothing
		unity.ChannelLogin();
		unity.setDeviceLogin("false");
		unity.ChannelAndUserCenterLogin("");
		// Cleared so the check below shows that SwitchAccount registers the callbacks itself.
		Yodo1Interface.setYodo1AccountCallback(null);
		unity.SwitchAccount();
		Yodo1AccountListener callbacks = Yodo1OlGame.getInstance().getYodo1AccountCallback();
		assertNotNull(callbacks);
		Yodo1Interface.switchAccount(unity);
		Yodo1Interface.logout(unity);
		noMessages();
		// what the registered callbacks send when a channel reports
		callbacks.onSwitch(false, "");
		callbacks.onSwitch(true, "x");
		callbacks.onLogout(true, "x");
		// onSwitch(false, "") sent nothing; only onSwitch(true, ...) and onLogout(true, ...) did,
		// giving exactly two messages.
		assertEquals("{\"type\":\"drateno_SwitchAccount\"}", message(1).toString());
		assertEquals("{\"type\":\"drateno_logoutAccount\"}", message(2).toString());
		assertEquals(2, UnityPlayer.messages.size());

		unity.showFloatButton("true");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Yodo1Utils.isShowFloatButton(unity));
		// "yes" turns the float button off; in this test only "true" turns it on.
		unity.showFloatButton("yes");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Yodo1Utils.isShowFloatButton(unity));
	}

	@Test
	public void getters() {
		unity.setDeviceLogin("false");
		// The app key and channel come from config; the device-login flag reads back as the string
		// last set.
		assertEquals("appkey0001 telecom false", unity.getUCenterAppKey() + " " + unity.getChannelCode() + " "
				+ unity.getIsDeviceLogin());
		unity.setDeviceLogin("true");
		assertEquals("true", unity.getIsDeviceLogin());
		// The app path is the activity's files directory, as an absolute path.
		assertEquals(unity.getFilesDir().getAbsolutePath(), unity.getAppPath());
		assertFalse(unity.isAge());
	}
}
