/*
 * Drives the video activity under Robolectric. Each case builds it through play with a moviePath
 * and a mute extra. It then reaches the shadowed VideoView through video, fires its prepared and
 * completion listeners or feeds it touch and key events, and checks the volumes and whether the
 * activity is finishing. Every play call builds a fresh activity, so the second half of each test
 * starts from new state.
 */
package com.zaldelix.zframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.zaldelix.zbuild.ZR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The video activity plays res/raw/<name>, mutes when asked and closes three ways. */
@RunWith(RobolectricTestRunner.class)
public class ZVideoActivityTest {
	/**
	 * setup runs the activity through create, start and resume, so by the time the test looks, the
	 * VideoView has its URI and has been started.
	 */
	private ZVideoActivity play(boolean mute) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZVideoActivity.class)
				.putExtra("moviePath", "intro.mp4").putExtra("mute", mute);
		return Robolectric.buildActivity(ZVideoActivity.class, intent).setup().get();
	}

	private static ShadowVideoView video(ZVideoActivity activity) {
		return shadowOf((VideoView) activity.findViewById(ZR.id.video_player));
	}

	@Test
	public void playsMutesAndClosesOnCompletion() {
		ZVideoActivity activity = play(true);
		ShadowVideoView video = video(activity);
		// The file extension of moviePath is dropped: "intro.mp4" must become the raw resource
		// named intro.
		assertEquals("android.resource://com.yodo1tier1.ctr2together.telecom/raw/intro", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// The test hands its own MediaPlayer to the listeners so that its shadow can report the
		// volume the activity set.
		MediaPlayer player = new MediaPlayer();
		video.getOnPreparedListener().onPrepared(player);
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
		assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
		assertFalse(activity.isFinishing());
		video.getOnCompletionListener().onCompletion(player);
		assertTrue(activity.isFinishing());

		activity = play(false);
		player = new MediaPlayer();
		// The volume is preset to 0.5, so an unmuted prepare is shown to leave it unchanged rather
		// than merely match a default.
		player.setVolume(0.5f, 0.5f);
		video(activity).getOnPreparedListener().onPrepared(player);
		assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);
	}

	@Test
	public void touchOrBackCloses() {
		ZVideoActivity activity = play(false);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN on the video view must be enough to finish.
		activity.findViewById(ZR.id.video_player).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(activity.isFinishing());

		activity = play(false);
		// Back goes through the activity's key dispatch, not the view's.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
