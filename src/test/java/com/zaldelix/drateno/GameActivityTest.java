/*
 * Drives the game activity through Robolectric and checks the calls that reach NativeCore and
 * UMGameAgent, which both record calls as strings in static lists. Each test clears those lists
 * before acting. It then settles the view's queued jobs and the main looper, so that the recorded
 * calls are complete before comparing them. The cases cover the screen layout and window flags, a
 * second instance refusing to start, and the warning shown when activities are not kept. They also
 * cover key mapping, saved state, lifecycle, activity results and analytics log lines. Teardown
 * only finishes the activity, because destroying it would end the JVM.
 */
package com.zaldelix.drateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.drateno.sdk.olgame.Yodo1Interface;
import com.elmetia.open.ElmeTia;
import com.umeng.analytics.game.UMGameAgent;
import com.zaldelix.zframework.ZVideoActivity;
import com.zaldelix.zframework.ZView;

import engine.NativeCore;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The game activity's screen, keys, state, lifecycle, request-code-0 result and ZAnalytics. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void setUp() {
		// Cleared before setup so that lifecycleReachesTheSdk finds the startup calls at indexes 0
		// to 3.
		UMGameAgent.calls.clear();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		settle();
	}

	// ZActivity.onDestroy ends the process: finish (which frees the main slot) and never destroy.
	@After
	public void tearDown() {
		game.finish();
	}

	private void settle() {
		// View jobs run first and the looper second, so main-thread work posted by those jobs is
		// also drained.
		game.view.finishJobs();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void key(int code) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void screenHoldsViewAndOverlay() {
		ZView view = game.view;
		// The edit-text overlay shares the game view's parent, so both sit in one container.
		assertSame(view.getParent(), ZEditText.username.getParent());
		assertSame(game, ZEditText.activity);
		assertTrue((game.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// While the first instance holds the main slot, a new one finishes at once and never
		// creates its view.
		GameActivity second = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(second.isFinishing());
		assertNull(second.view);
	}

	@Test
	public void dontKeepActivitiesWarns() {
		// Finishing frees the main slot, so the rebuilt activity can start fully and show its
		// dialog.
		game.finish();
		Settings.Global.putInt(game.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 1);
		// With a pt-BR default locale the warning title reads Aviso. The finally block restores
		// Locale.US so later tests see English.
		Locale.setDefault(new Locale("pt", "BR"));
		try {
			game = Robolectric.buildActivity(GameActivity.class).setup().get();
		} finally {
			Locale.setDefault(Locale.US);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Aviso", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void keysReachTheCore() {
		NativeCore.calls.clear();
		key(KeyEvent.KEYCODE_BACK);
		key(KeyEvent.KEYCODE_MENU);
		// Six volume-down presses yield two nativeOnDebugMenu calls, as the expected list shows.
		for (int i = 0; i < 6; i++)
			key(KeyEvent.KEYCODE_VOLUME_DOWN);
		// onKeyDown returns true for the search key, consuming it, and adds nothing to the core's
		// call list.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		settle();
		assertEquals(Arrays.asList("nativeOnBackPressed()", "nativeOnMenuPressed()", "nativeOnDebugMenu()",
				"nativeOnDebugMenu()"), NativeCore.calls);
	}

	@Test
	public void stateReachesTheCore() {
		NativeCore.calls.clear();
		controller.saveInstanceState(new Bundle());
		// Only the prefix is checked, because the Bundle's printed contents depend on what the
		// activity put in it.
		assertTrue(NativeCore.calls.get(0).startsWith("nativeSaveState(Bundle["));

		NativeCore.calls.clear();
		// Restoring an empty Bundle reaches the core with nothing, so only the level=3 restore is
		// recorded.
		controller.restoreInstanceState(new Bundle());
		Bundle saved = new Bundle();
		saved.putInt("level", 3);
		controller.restoreInstanceState(saved);
		settle();
		assertEquals(Arrays.asList("nativeRestoreState(Bundle[{level=3}])"), NativeCore.calls);

		// The view's part of destroy; the activity's would end the test JVM.
		NativeCore.calls.clear();
		// onDestroy is called on the view alone, and finishJobs then runs the nativeOnDestroy job
		// it queued.
		game.view.onDestroy();
		game.view.finishJobs();
		assertEquals(Arrays.asList("nativeOnDestroy()"), NativeCore.calls);
	}

	@Test
	public void lifecycleReachesTheSdk() {
		assertTrue(ElmeTia.isEnabled());
		// Setup's SDK calls arrive in this order: init, the 60000 ms session setting, the online
		// config, then the first onResume.
		assertEquals(Arrays.asList("init()", "setSessionContinueMillis(60000)", "updateOnlineConfig()", "onResume()"),
				UMGameAgent.calls.subList(0, 4));
		UMGameAgent.calls.clear();
		NativeCore.calls.clear();
		// A full pause, stop, restart and resume cycle gives exactly one pause and one resume on
		// each side.
		controller.pause().stop().restart().resume();
		settle();
		assertEquals(Arrays.asList("onPause()", "onResume()"), UMGameAgent.calls);
		assertEquals(Arrays.asList("nativeOnPause()", "nativeOnResume()"), NativeCore.calls);
		controller.newIntent(new Intent());
		// The application hooks run each channel's part: none for telecom.
		Yodo1Interface.attachBaseContextApplication(game.getApplication());
		Yodo1Interface.onCreateApplication(game.getApplication());

		// setKTListeners ran: the community view's close reaches the core on the GL thread.
		ElmeTia.show();
		shadowOf(Looper.getMainLooper()).idle();
		ElmeTia.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		settle();
		assertTrue(NativeCore.calls.contains("OnDisappearResult()"));
	}

	@Test
	public void videoResultReportsPlaybackFinished() {
		Intent video = new Intent(game, ZVideoActivity.class).putExtra("moviePath", "intro.mp4");
		Intent other = new Intent("other");
		game.startActivityForResult(video, 0);
		game.startActivityForResult(other, 5);
		NativeCore.calls.clear();
		// Results are matched to the started intents. Only request code 0 adds
		// nativePlaybackFinished, before the general nativeOnActivityResult that every code gets,
		// with -1 as RESULT_OK.
		shadowOf(game).receiveResult(video, Activity.RESULT_OK, null);
		shadowOf(game).receiveResult(other, Activity.RESULT_OK, null);
		settle();
		assertEquals(Arrays.asList("nativePlaybackFinished()", "nativeOnActivityResult(0, -1)",
				"nativeOnActivityResult(5, -1)"), NativeCore.calls);
	}

	@Test
	public void analyticsLogs() {
		ShadowLog.clear();
		game.view.analytics.logEvent("start", 0);
		game.view.analytics.setProperty("level", "3");
		game.view.analytics.incrementProperty("coins", 5);
		// The messages are compared as the analytics object logs them, spelling included.
		assertEquals("Event faired: start", ShadowLog.getLogsForTag("Analytics").get(0).msg);
		assertEquals("Property set: level = 3", ShadowLog.getLogsForTag("Analytics").get(1).msg);
		assertEquals("Property incremented: coins += 5", ShadowLog.getLogsForTag("Analytics").get(2).msg);
	}
}
