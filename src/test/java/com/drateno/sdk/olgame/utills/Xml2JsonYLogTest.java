/*
 * Checks under Robolectric that Xml2Json turns an XML asset into JSON, and gives null for a
 * missing asset, a raw resource that is not XML, and the id 0. It also checks that YLog keeps
 * tagged entries and returns them filtered by tag or by level. It checks that YLog writes the same
 * text to a stream and hands it to a send intent, either inline or as a file depending on the
 * external storage state. YLog keeps its entries in static state, so the second test resets it
 * before logging.
 */
package com.drateno.sdk.olgame.utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.yodo1tier1.ctr2together.telecom.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Xml2Json from assets and raw resources; YLog keeps, returns, saves and mails its text. */
@RunWith(RobolectricTestRunner.class)
public class Xml2JsonYLogTest {

	@Test
	public void xmlFromAssetAndRaw() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The app ships no XML asset: add a package holding one to the app's assets.
		File pack = new File(activity.getCacheDir(), "levels.apk");
		// The archive is closed by try-with-resources before addAssetPath runs, so the asset
		// manager opens a complete zip whose entry sits under assets/ as in an APK.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack))) {
			zip.putNextEntry(new ZipEntry("assets/levels.xml"));
			zip.write(("<levels><level id=\"1\" stars=\"3\"/><!-- next --><level id=\"2\"/>"
					+ "<shop open=\"yes\"><item/>text</shop></levels>").getBytes("UTF-8"));
		}
		activity.getAssets().addAssetPath(pack.getPath());
		// Children are keyed by tag name, so the second level (id 2) replaces the first. The XML
		// comment, the shop's text and its empty item leave no trace in the result.
		assertEquals("{\"level\":{\"id\":\"2\"},\"shop\":{\"open\":\"yes\"}}",
				Xml2Json.getJsonFromXml(activity, "levels.xml").toString());
		assertNull(Xml2Json.getJsonFromXml(activity, "missing.xml"));
		// A raw resource that is not XML, and an id with no resource.
		assertNull(Xml2Json.getJsonFromXml(activity, R.raw.drateno_4_olgame_common_config));
		// No resource has the id 0, so the lookup fails and the method returns null instead of
		// throwing.
		assertNull(Xml2Json.getJsonFromXml(activity, 0));
	}

	@Test
	public void ylogKeepsSavesAndMails() throws Exception {
		// Clearing first leaves exactly the two entries below, whatever earlier tests logged.
		YLog.reset();
		YLog.d("Pay", "order 7");
		YLog.e("Login", "bad password");
		// With these flags the Pay entry comes back with its tag in brackets and no time, and the
		// Login entry is left out.
		assertEquals("\n[Pay]\norder 7\n\n", YLog.getText("Pay", false, true));
		// Filtering on Log.ERROR keeps only the e() entry, and these flags drop both the time and
		// the tag, leaving an empty header line.
		assertEquals("\n\nbad password\n\n", YLog.getText(Log.ERROR, false, false));
		// The full text puts a timestamp and a bracketed tag before each message. The pattern pins
		// the first entry exactly, and (?s) lets .* run across the second entry's lines.
		assertTrue(YLog.getText().matches("(?s)\n\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\]\\[Pay\\]\norder 7\n\n\n.*\n\n"));
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		YLog.saveTo(saved);
		assertEquals(YLog.getText(), saved.toString("UTF-8"));

		Activity activity = Robolectric.setupActivity(Activity.class);
		// With storage removed, the log text travels inline in EXTRA_TEXT.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		YLog.email(activity, "game log");
		// The started activity wraps the send intent in its EXTRA_INTENT, so the send intent is
		// read from there.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("plain/text", send.getType());
		assertEquals(YLog.getText(), send.getStringExtra(Intent.EXTRA_TEXT));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage mounted, the given body is written to a file and attached through
		// EXTRA_STREAM, which is read back from the Uri's path.
		YLog.email(activity, "game log", "crash at level 3");
		send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("game log", send.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("crash at level 3", new String(Files.readAllBytes(new File(file.getPath()).toPath()), "UTF-8"));
	}
}
