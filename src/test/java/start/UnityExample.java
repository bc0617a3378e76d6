/*
 * Runs the Unity plug-in activity with StandInServer up and prints every message the plug-in sends
 * toward Unity. The callback is registered first. Each step then goes through call, which runs the
 * action, waits until the expected number of new messages is in UnityPlayer.messages and prints
 * them. seen carries the printed count from step to step, so each message is printed once. The
 * servers are stopped in finally even if a step throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.drateno.sdk.olgame.unity.Yodo1OlGameUnity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Does Unity's part for the plug-in: starts it with the stand-in servers running, registers the
 * message callback, calls plug-in methods as a script would and prints each message that reaches
 * Unity. Run: mvn -B -ntp test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	/**
	 * Index in UnityPlayer.messages of the first message not yet printed; only call advances it.
	 */
	private int seen;

	@Test
	public void run() throws Exception {
		StandInServer.start();
		try {
			Yodo1OlGameUnity unity = Robolectric.buildActivity(Yodo1OlGameUnity.class).setup().get();
			System.out.println("started " + UnityPlayer.currentActivity.getClass().getSimpleName());
			// Set before any step whose messages call waits for.
			unity.setActivationCodeCallback("GameObj", "OnMsg");
			call("FastLogin(cn01)", 1, () -> unity.FastLogin("cn01"));
			call("UserCenterRegister(player_one)", 1, () -> unity.UserCenterRegister("player_one", "secret1", "cn01"));
			// Registering the same name a second time is still expected to bring one message,
			// whatever it reports.
			call("UserCenterRegister(player_one) again", 1, () -> unity.UserCenterRegister("player_one", "secret1", "cn01"));
			call("UserCenterLoginAndRegistration(player_one)", 1,
					() -> unity.UserCenterLoginAndRegistration("player_one", "secret1", "cn01"));
			call("UserCenterLogin(channel account)", 1, () -> unity.UserCenterLogin("chantoken", "chan_uid1", "", "cn01"));
			// Device login is switched on before the combined login, which is given the app key
			// the plug-in itself reports.
			call("setDeviceLogin(true); ChannelAndUserCenterLogin", 1, () -> {
				unity.setDeviceLogin("true");
				unity.ChannelAndUserCenterLogin(unity.getUCenterAppKey());
			});
			call("userTemp2Official(player_two)", 1, () -> unity.userTemp2Official("cn01", "player_two", "secret2"));
			// With expect 0, call skips waiting, idles once and prints whatever did arrive.
			call("SubmitUserData", 0, () -> unity.SubmitUserData(
					"{'state':'enterServer','playerId':'p1','playerName':'Ann','playerLevel':'3','gameServerId':'s1'}"));
			call("ChannelPay(gem6)", 1, () -> unity.ChannelPay("{'ProductPrice':'6.0','ProductId':'gem6','ProductName':'Gems',"
					+ "'ProductDescription':'6 gems','PlayerId':'p1','Number':'1','DisplayAmount':'1','Level':'3'}"));
			call("showFloatButton(true)", 0, () -> unity.showFloatButton("true"));
			call("SwitchAccount", 0, () -> unity.SwitchAccount());
			call("ChannelLogin", 0, () -> unity.ChannelLogin());
			System.out.println("getUCenterAppKey=" + unity.getUCenterAppKey() + " getChannelCode=" + unity.getChannelCode()
					+ " getIsDeviceLogin=" + unity.getIsDeviceLogin() + " isAge=" + unity.isAge()
					+ " getAppPath=" + unity.getAppPath());
			// ExitGame shows a dialog once the looper idles. Pressing its positive button is the
			// player's confirmation, and call then awaits the one expected message.
			call("ExitGame (the player confirms)", 1, () -> {
				unity.ExitGame();
				shadowOf(Looper.getMainLooper()).idle();
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			});
		} finally {
			StandInServer.stop();
		}
	}

	/** Makes one call, waits for the messages it should bring and prints all that reached Unity. */
	private void call(String what, int expect, Runnable r) throws InterruptedException {
		System.out.println("> " + what);
		r.run();
		// Polls at most 500 rounds of 20 ms, about 10 s, idling the main looper each round so
		// posted callbacks run. For example, with seen 3 and expect 1 it waits until the size
		// reaches 4.
		for (int i = 0; i < 500 && UnityPlayer.messages.size() < seen + expect; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A final idle picks up messages posted after the count was met, so they print in this
		// step rather than the next.
		shadowOf(Looper.getMainLooper()).idle();
		// Prints from seen up to the current size and leaves seen there for the next call.
		for (; seen < UnityPlayer.messages.size(); seen++)
			System.out.println("  Unity got " + UnityPlayer.messages.get(seen));
	}
}
