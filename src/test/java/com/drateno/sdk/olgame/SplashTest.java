/*
 * Checks that the application is a ZApplication and that both splash activities show the channel
 * logo, then the publisher logo, then finish and start GameActivity. The first splash's steps
 * advance with real time, so its test polls with real sleeps and measures elapsed milliseconds.
 * The BAK splash's steps advance with main-looper time, so its test moves that clock forward in
 * fixed steps. One test removes useSdkName from the shared config and restores it in finally.
 */
package com.drateno.sdk.olgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.yodo1tier1.ctr2together.telecom.R;
import com.zaldelix.drateno.GameActivity;
import com.zaldelix.zframework.ZApplication;

import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application starts the SDK; both splashes show the logos the config names, then the game. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private static ViewGroup layout(Activity splash) {
		// The splash's root layout is the first child of the content frame; its child count shows
		// how far the logo sequence has got.
		return (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the main looper until done holds; gives the milliseconds waited. */
	private static long await(BooleanSupplier done) throws InterruptedException {
		long start = System.currentTimeMillis();
		// Polls for up to 10 s, sleeping 10 ms between looper idles, so both real-time and posted
		// steps get the chance to advance.
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() - start < 10000);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return System.currentTimeMillis() - start;
	}

	/** The channel logo, then the publisher logo, then the main activity. */
	private static void assertLogosThenGame(Activity splash) {
		ViewGroup layout = layout(splash);
		// Child 0 is a group whose first child is the channel logo; its drawable must come from
		// the telecom logo resource.
		ImageView channel = (ImageView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
		assertEquals(R.drawable.drateno_4_game_logo_telecom, shadowOf(channel.getDrawable()).getCreatedFromResId());
		// Child 1 is the publisher logo, a view with a bitmap background.
		assertTrue(layout.getChildAt(1).getBackground() instanceof BitmapDrawable);
		assertTrue(splash.isFinishing());
		assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashTimesLogosOnItsThread() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ZApplication);
		final Activity splash = Robolectric.buildActivity(Yodo1OlGameSplashActivity.class).setup().get();
		final ViewGroup layout = layout(splash);
		await(() -> layout.getChildCount() == 1);
		// Each await measures from its own start: the second logo must come at least 1400 ms after
		// the first, and the finish at least 2400 ms after that.
		assertTrue(await(() -> layout.getChildCount() == 2) >= 1400);
		assertTrue(await(splash::isFinishing) >= 2400);
		assertLogosThenGame(splash);
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void bakSplashTimesLogosOnTheLooper() {
		Activity splash = Robolectric.buildActivity(Yodo1OlGameSplashActivityBAK.class).setup().get();
		ViewGroup layout = layout(splash);
		assertEquals(1, layout.getChildCount());
		// Looper time only: by 2400 ms there is still one logo, by 2600 there are two, at 3700 the
		// splash has not finished, and by 3900 it has.
		idleFor(2400);
		assertEquals(1, layout.getChildCount());
		idleFor(200);
		assertEquals(2, layout.getChildCount());
		idleFor(1100);
		assertFalse(splash.isFinishing());
		idleFor(200);
		assertLogosThenGame(splash);
	}

	@Test
	public void bakSplashWithoutSdkNameStillStartsTheGame() {
		Properties basic = OlGameSdkConfigUtils.getInstance().getBasicProperties(RuntimeEnvironment.getApplication());
		// Without useSdkName the BAK splash must still finish within 4000 ms of looper time.
		basic.remove("useSdkName");
		try {
			Activity splash = Robolectric.buildActivity(Yodo1OlGameSplashActivityBAK.class).setup().get();
			idleFor(4000);
			assertTrue(splash.isFinishing());
		} finally {
			// Restored to telecom in finally because the config object is shared with later tests.
			basic.setProperty("useSdkName", "telecom");
		}
	}
}
