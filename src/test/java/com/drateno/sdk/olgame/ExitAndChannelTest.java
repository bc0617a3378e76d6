/*
 * Drives the SDK's exit, more-games and channel-grid dialogs on a real GameActivity under
 * Robolectric. The tests press buttons and grid cells, then check labels, listener results and
 * whether each dialog closed. Each test builds a fresh activity in setUp and finishes it in
 * tearDown. After every UI call the main looper is idled, so work posted to it has run before the
 * shadows are read. Tests that change shared config (showChannelExit, publishChannelName) or the
 * adapter factory's static instance put them back in finally blocks, because those objects outlive
 * a single test.
 */
package com.drateno.sdk.olgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.drateno.sdk.olgame.adapter.ChannelAdapterFactory;
import com.drateno.sdk.olgame.callback.Yodo1OlGameExitListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameExitListener.ExitStatus;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.zaldelix.drateno.GameActivity;
import com.zaldelix.drateno.ZEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Exit, more games and the channel dialog, on the game activity. */
@RunWith(RobolectricTestRunner.class)
public class ExitAndChannelTest {
	private GameActivity game;

	@Before
	public void setUp() {
		// setup() runs create, start, resume and visible, so the activity is ready to host the
		// dialogs the SDK shows on it.
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	// ZActivity.onDestroy ends the process: finish, never destroy.
	@After
	public void tearDown() {
		game.finish();
	}

	private static void idle() {
		// Runs every task queued on the main looper, so work posted there, such as showing a
		// dialog, has happened before the caller inspects anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Asks to exit, presses the button, gives its label. */
	private String exitWith(Yodo1OlGameExitListener listener, int which) {
		Yodo1Interface.exit(game, listener);
		idle();
		// Relies on the exit call having just shown an AlertDialog; if none was shown this is null
		// and the next line throws.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button button = dialog.getButton(which);
		button.performClick();
		idle();
		// Every press, positive or negative, must close the dialog.
		assertFalse(dialog.isShowing());
		return button.getText().toString();
	}

	@Test
	public void exitByChannelDialogOrOwnDialog() {
		List<ExitStatus> got = new ArrayList<ExitStatus>();
		// got::add records each ExitStatus in arrival order; the final assertion expects SUCCESS,
		// CANCEL, SUCCESS, CANCEL from the four presses made with this listener.
		Yodo1OlGameExitListener listener = got::add;
		// showChannelExit=true: the carrier's dialog
		assertEquals("退出", exitWith(listener, DialogInterface.BUTTON_POSITIVE));
		exitWith(listener, DialogInterface.BUTTON_NEGATIVE);
		// A null listener must still let confirm close the dialog without throwing; it adds
		// nothing to got, which is why only four statuses are expected from five presses.
		exitWith(null, DialogInterface.BUTTON_POSITIVE);
		// The test relies on this being the same Properties object the exit call reads, so setting
		// showChannelExit here changes which dialog the next exit shows.
		Properties basic = OlGameSdkConfigUtils.getInstance().getBasicProperties(game);
		basic.setProperty("showChannelExit", "false");
		try {
			// With showChannelExit false the SDK's own dialog appears, told apart from the
			// carrier's by its different positive label.
			assertEquals("确定", exitWith(listener, DialogInterface.BUTTON_POSITIVE));
			exitWith(listener, DialogInterface.BUTTON_NEGATIVE);
		} finally {
			// Restored in finally so later tests get the carrier's dialog again even if an
			// assertion above fails.
			basic.setProperty("showChannelExit", "true");
		}
		assertEquals(Arrays.asList(ExitStatus.SUCCESS, ExitStatus.CANCEL, ExitStatus.SUCCESS, ExitStatus.CANCEL), got);
	}

	/** A publish channel with no adapter in the build: no adapters, music on, the SDK's own exit dialog. */
	@Test
	public void channelWithoutAdapter() {
		// Reaches the private common config by reflection to switch the publish channel to a name
		// that has no adapter.
		Properties common = ReflectionHelpers.getField(OlGameSdkConfigUtils.getInstance(), "mCommonConfig");
		common.setProperty("publishChannelName", "nosuch");
		// Clears the factory's cached instance so the next getInstance rebuilds it under the new
		// channel name; without this the telecom adapters built earlier would still be returned.
		ReflectionHelpers.setStaticField(ChannelAdapterFactory.class, "mInstance", null);
		try {
			assertNull(ChannelAdapterFactory.getInstance().getBasicAdapterBase(game));
			assertNull(ChannelAdapterFactory.getInstance().getCommunityAdapterBase(game));
			assertTrue(Yodo1Utils.isMusicEnabled(game));
			// The listener ignores the status; only the label matters, and it shows the SDK's own
			// dialog was used.
			assertEquals("确定", exitWith(status -> { }, DialogInterface.BUTTON_POSITIVE));
		} finally {
			common.setProperty("publishChannelName", "telecom");
			// Cleared again after restoring telecom, so later tests rebuild the factory with
			// telecom adapters.
			ReflectionHelpers.setStaticField(ChannelAdapterFactory.class, "mInstance", null);
		}
	}

	@Test
	public void moreGamesFromSdkAndGame() {
		Yodo1Interface.moreGame(game);
		idle();
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(more.isShowing());
		assertEquals("更多游戏", shadowOf(more).getTitle().toString());
		// Dismissed first so the check below proves a different, newly shown dialog.
		more.dismiss();
		// The game-side entry point must open its own more-games dialog rather than reuse the
		// first one.
		ZEditText.ShowChannelMoreGame();
		idle();
		assertNotSame(more, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void channelDialogEntriesEachCloseIt() {
		// A fresh channel dialog is opened for each of the three cells, because clicking any cell
		// closes the dialog.
		for (int i = 0; i < 3; i++) {
			Dialog dialog = Yodo1OlGame.getInstance().showChannelDialog(game);
			idle();
			// The grid is the first child of the content frame; getView builds the cell at
			// position i, whose second child holds its label.
			GridView grid = (GridView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(3, grid.getNumColumns());
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(new String[] { "91社区", "18183论坛", "用户反馈" }[i],
					((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString());
			// Telecom's community, forum and feedback actions are empty.
			assertTrue(grid.performItemClick(cell, i, i));
			idle();
			assertFalse(dialog.isShowing());
		}
	}

	/** On telecom the login and community adapters are empty, so no callback comes. */
	@Test
	public void channelCallsDoWhatTheTelecomAdaptersDo() {
		final List<Object> heard = new ArrayList<Object>();
		Yodo1Interface.login(game, (status, message, content) -> heard.add(status));
		Yodo1Interface.loginChanncel(game, true, (status, msg) -> heard.add(status));
		Yodo1Interface.logoutChannel(game, (status, msg) -> heard.add(status));
		Yodo1Interface.switchAccount(game);
		Yodo1Interface.showFloatButton(game, true);
		Yodo1Interface.openCommunity(game, heard::add);
		Yodo1Interface.openBBS(game);
		Yodo1Interface.openFeedback(game);
		Yodo1Interface.antiAddiction(game, "1.0", heard::add);
		idle();
		// Comparing the list's text to [] shows that none of the listeners passed to these calls
		// was invoked.
		assertEquals("[]", heard.toString());
		// No alert dialog was shown by any of these calls either.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
