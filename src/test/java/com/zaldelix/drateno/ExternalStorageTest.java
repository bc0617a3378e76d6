package com.zaldelix.drateno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;
import server.StandInServer;

/** The game activity's externalStorage downloads replays from the game's server. */
@RunWith(RobolectricTestRunner.class)
public class ExternalStorageTest {
	@Rule public TemporaryFolder site = new TemporaryFolder();
	private GameActivity game;
	private externalStorage storage;
	private File replays;
	private final List<Integer> progress = new ArrayList<Integer>();
	private final List<Integer> states = new ArrayList<Integer>();

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		GameServer.serve(site.getRoot());
		new File(site.getRoot(), "replays").mkdir();
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		storage = game.view.storage;
		replays = new File(game.getFilesDir(), "replays");
		freeMemory(512);
	}

	// ZActivity.onDestroy ends the process: finish only.
	@After
	public void tearDown() {
		game.finish();
		GameServer.serve(null);
		StandInServer.stop();
	}

	private void freeMemory(long mb) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = mb * 1024 * 1024;
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
	}

	/** Zip of name/content pairs, put where the game's server serves replays/name. */
	private byte[] zip(String name, byte[]... entries) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (int i = 0; i < entries.length; i += 2) {
			zip.putNextEntry(new ZipEntry(new String(entries[i])));
			zip.write(entries[i + 1]);
		}
		zip.close();
		Files.write(new File(site.getRoot(), "replays/" + name).toPath(), bytes.toByteArray());
		return bytes.toByteArray();
	}

	/** Runs downFile and notes each new progress and state until its thread ends. */
	private void download(String name) throws Exception {
		progress.clear();
		states.clear();
		storage.downFile("http://game-api.example/replays/", name);
		for (Thread t : Thread.getAllStackTraces().keySet())
			while (t.getClass().getEnclosingClass() == externalStorage.class && t.isAlive()) {
				note(progress, storage.getProccessIndex());
				note(states, storage.getFinishState());
			}
		note(progress, storage.getProccessIndex());
		note(states, storage.getFinishState());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void note(List<Integer> seen, int value) {
		if (seen.isEmpty() || seen.get(seen.size() - 1) != value)
			seen.add(value);
	}

	private static void rising(List<Integer> seen, int last) {
		for (int i = 1; i < seen.size(); i++)
			assertTrue(seen.toString(), seen.get(i) > seen.get(i - 1));
		assertEquals(last, (int) seen.get(seen.size() - 1));
	}

	@Test
	public void downloadsAndUnpacksAReplay() throws Exception {
		byte[] one = new byte[200000];
		new Random(1).nextBytes(one);
		zip("match1.zip", "one.rep".getBytes(), one, "../escape.rep".getBytes(), "x".getBytes(),
				"two.rep".getBytes(), "second".getBytes(), "round2/three.rep".getBytes(), "third".getBytes());
		download("match1.zip");
		// seen as it rises: progress to 100, the state through 1 (stream ended) to 3 (unpacked)
		rising(progress, 100);
		rising(states, 3);
		assertTrue(states.toString(), Arrays.asList(0, 1, 3).containsAll(states));
		assertArrayEquals(one, Files.readAllBytes(new File(replays, "one.rep").toPath()));
		assertEquals("second", new String(Files.readAllBytes(new File(replays, "two.rep").toPath())));
		// a file in a folder that has no entry of its own
		assertEquals("third", new String(Files.readAllBytes(new File(replays, "round2/three.rep").toPath())));
		assertFalse(new File(game.getFilesDir(), "escape.rep").exists());
		assertFalse(new File(replays, "match1.zip").exists());
	}

	@Test
	public void failedDownloadsEndAsTheCodeSays() throws Exception {
		// no such file on the server
		download("none.zip");
		assertEquals(2, storage.getFinishState());

		// a zip that breaks off: the stream ended, unpacking failed (2), the zip stays
		byte[] whole = zip("cut.zip", "one.rep".getBytes(), new byte[5000]);
		Files.write(new File(site.getRoot(), "replays/cut.zip").toPath(), Arrays.copyOf(whole, 40));
		download("cut.zip");
		assertEquals(2, storage.getFinishState());
		assertTrue(new File(replays, "cut.zip").exists());

		// an empty answer has no length: the download stops before writing, as a failure (2)
		Files.write(new File(site.getRoot(), "replays/empty.zip").toPath(), new byte[0]);
		download("empty.zip");
		assertEquals(2, storage.getFinishState());
		assertFalse(new File(replays, "empty.zip").exists());

		// below 80 MB of free memory nothing is fetched
		zip("match2.zip", "one.rep".getBytes(), "x".getBytes());
		freeMemory(50);
		download("match2.zip");
		assertEquals(0, storage.getFinishState());
		assertFalse(new File(replays, "match2.zip").exists());
	}
}
