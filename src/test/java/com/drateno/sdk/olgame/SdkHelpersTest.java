/*
 * Checks the SDK helper calls a game makes on a GameActivity: the plain and progress loading
 * dialogs, a screenshot file, device and config getters, ad and share calls with no plugin
 * present, and the publisher splash bitmap. Results are read through Robolectric shadows and the
 * SDK's YLog text buffer. The main looper is idled after each UI call so posted work has run. Each
 * test starts a new activity and finishes it afterwards.
 */
package com.drateno.sdk.olgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drateno.sdk.olgame.adapter.ChannelAdapterFactory;
import com.drateno.sdk.olgame.share.Yodo1ShareBean;
import com.drateno.sdk.olgame.utills.Drateno4GameUtils;
import com.drateno.sdk.olgame.utills.YLog;
import com.yodo1tier1.ctr2together.telecom.R;
import com.zaldelix.drateno.GameActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Loading bars, screenshot and device and config facts, ads and share with no plugin, the publisher splash. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest {
	private GameActivity game;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	// ZActivity.onDestroy ends the process: finish, never destroy.
	@After
	public void tearDown() {
		game.finish();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadingBars() throws Exception {
		Yodo1Utils.showLoadingBar(game);
		idle();
		// The latest dialog is the one showLoadingBar just opened; the same reference is checked
		// after hiding.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		Yodo1Utils.hideLoadingBar(game);
		idle();
		assertFalse(loading.isShowing());

		List<Dialog> ended = new ArrayList<Dialog>();
		// ended::add records what the completion callback hands back, which must be the progress
		// dialog itself.
		Yodo1Utils.showProgressLoadingBar(game, 300, ended::add);
		idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		TextView hint = progress.findViewById(R.id.drateno_4_olgame_loading_hint);
		// Sleeps 20 ms and idles the looper on each round until the completion callback fires,
		// failing once 5 s have passed.
		for (long start = System.currentTimeMillis(); ended.isEmpty(); idle()) {
			assertTrue(System.currentTimeMillis() - start < 5000);
			Thread.sleep(20);
		}
		assertSame(progress, ended.get(0));
		// At completion the hint reads the wait text, then 100%, then two spaces.
		assertEquals(game.getString(R.string.drateno_string_dialog_tips_wait) + " 100%  ", hint.getText().toString());
		// The same hide call that closed the plain loading dialog also closes the progress one.
		Yodo1Utils.hideLoadingBar(game);
		idle();
		assertFalse(progress.isShowing());
	}

	@Test
	public void screenshotIsPng() throws Exception {
		File dir = new File(game.getFilesDir(), "shots");
		// getScreenshot takes a directory path and a file name and returns the path of the file it
		// wrote.
		String path = Yodo1Utils.getScreenshot(game, dir.getPath(), "shot.png");
		byte[] head = new byte[8];
		try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
			in.readFully(head);
		}
		// The first eight bytes must be the PNG file signature, so the file holds PNG data and not
		// just a .png name.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, head);
	}

	@Test
	public void adsAndShareWithoutPluginOnlyLog() {
		// Clears the log buffer so the text below holds only this test's lines.
		YLog.reset();
		Yodo1AdNet.init(game);
		Yodo1AdNet.showAdAppWall(game);
		Yodo1AdNet.showAdInterstital(game);
		Yodo1AdNet.showAdBanner(game, new FrameLayout(game));
		String note = "\n\nAdNetAdapterBase ...  not adNet plugin ...\n\n";
		// The four ad calls (init, app wall, interstitial, banner) each log the same no-plugin
		// note once under that tag.
		assertEquals(note + note + note + note, YLog.getText("AdNetAdapterBase", false, false));
		// An empty share bean and a null listener still reach the share-switch check, which only
		// logs.
		Yodo1Interface.showShare(game, new Yodo1ShareBean(), null);
		idle();
		// endsWith is used because other lines may come before the share note in the untagged log.
		assertTrue(YLog.getText(false, false).endsWith("\n\n未开启share功能, 请检查share_used的值\n\n"));
	}

	@Test
	public void deviceAndConfigFacts() {
		assertEquals("Game", Yodo1Utils.getAppName(game));
		assertEquals("telecom", Yodo1Utils.getChannelCode(game));
		assertEquals("telecom", Yodo1Utils.getPublishSDK(game));
		assertEquals("cn01", Yodo1Utils.getConfigParameter("REGION_CODE"));
		assertFalse(Yodo1Utils.isSupportChannelLogin(game));
		assertTrue(Yodo1Utils.isInitSuccess(game));
		assertEquals("1", Yodo1Utils.getAppVersion(game));
		// Before the storage state is set to mounted, the SD card path is null; once mounted it is
		// an existing directory.
		assertEquals(null, Yodo1Utils.getSDCardPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(new File(Yodo1Utils.getSDCardPath()).isDirectory());
		// The MAC, IP and IMEI getters are only called: the test requires just that they return
		// without throwing.
		Yodo1Utils.getMAC(game);
		Yodo1Utils.getIP(game);
		Yodo1Utils.getIMEI(game);
	}

	@Test
	public void publisherSplashIsScreenSizedAndSolid() {
		FrameLayout layout = new FrameLayout(game);
		// The basic channel adapter adds a child to layout whose background is the splash bitmap.
		ChannelAdapterFactory.getInstance().getChannelAdapterBasic(game).showYodo1Logo(game, layout);
		Bitmap logo = ((BitmapDrawable) layout.getChildAt(0).getBackground()).getBitmap();
		DisplayMetrics dm = game.getResources().getDisplayMetrics();
		// Width and height are joined into one string so a failure shows both sizes at once.
		assertEquals(dm.widthPixels + "x" + dm.heightPixels, logo.getWidth() + "x" + logo.getHeight());
		// Opposite corners both equal SPLASH_COLOR, which the test takes as the bitmap being one
		// solid colour.
		assertEquals(Drateno4GameUtils.SPLASH_COLOR, logo.getPixel(0, 0));
		assertEquals(Drateno4GameUtils.SPLASH_COLOR, logo.getPixel(logo.getWidth() - 1, logo.getHeight() - 1));
	}
}
