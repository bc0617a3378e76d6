/*
 * Exercises the activity's ZResourceLoader: sync and async GET and POST against GameServer, which
 * serves a temporary folder at the game server's path, and basic-auth loads from its protected
 * vault folder. It also covers the Content-Type a POST sends, the order of native calls when
 * requests fail, internal files and assets. Async results reach NativeCore as
 * nativeAsyncLoadFinished(text, id) or nativeAsyncLoadError(id, url), delivered through the main
 * looper and the view's jobs, which await pumps. Tracked requests sit in the loader's postMap,
 * postClient and postURLs.
 */
package com.zaldelix.zframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaldelix.drateno.GameActivity;
import com.zaldelix.drateno.Yodo1KTManager;

import engine.NativeCore;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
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

/** The game activity's ZResourceLoader against the game's server, its files and its assets. */
@RunWith(RobolectricTestRunner.class)
public class ZResourceLoaderTest {
  /** The game server's address as the game reaches it (getServerList may have moved it). */
  private String base;
  /**
   * The folder under the temporary root whose path matches base, so base + "levels/one.txt" serves
   * dir/levels/one.txt.
   */
  private File dir;
  @Rule public TemporaryFolder site = new TemporaryFolder();
  private GameActivity game;
  private ZResourceLoader loader;

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
    // Read after the server is started, since the address comes from that server.
    base = Yodo1KTManager.serverUrl();
    dir = new File(site.getRoot(), URI.create(base).getPath());
    GameServer.serve(site.getRoot());
    // Requests under vault/ need the user "player" and the matching password.
    GameServer.protect(URI.create(base).getPath() + "vault/", "player", "secret");
    new File(dir, "levels").mkdirs();
    Files.write(new File(dir, "levels/one.txt").toPath(), "level one".getBytes());
    game = Robolectric.buildActivity(GameActivity.class).setup().get();
    loader = game.view.resourceLoader;
    // With no lines, containsAll of an empty list is true, so the loop never runs and this call
    // only asserts. The calls made during setup are then cleared.
    await(true);
    NativeCore.calls.clear();
  }

  // ZActivity.onDestroy ends the process: finish only.
  @After
  public void tearDown() {
    game.finish();
    GameServer.serve(null);
    GameServer.protect(null, null, null);
    StandInServer.stop();
  }

  /** Until the native core got these lines: idles the main looper (when asked) and the GL thread. */
  private void await(boolean idleMain, String... lines) throws InterruptedException {
    // Up to 500 rounds of 10 ms, about 5 s. The order of arrival doesn't matter, since only
    // containment is checked.
    for (int i = 0; i < 500 && !NativeCore.calls.containsAll(Arrays.asList(lines)); i++) {
      // Passing false leaves main-looper tasks queued, so a test can hold back a result waiting
      // there.
      if (idleMain)
        shadowOf(Looper.getMainLooper()).idle();
      game.view.finishJobs();
      Thread.sleep(10);
    }
    // On failure the message shows every recorded call.
    assertTrue(NativeCore.calls.toString(), NativeCore.calls.containsAll(Arrays.asList(lines)));
  }

  private static String text(byte[] data) {
    // A null body stays null instead of throwing.
    return data == null ? null : new String(data, StandardCharsets.UTF_8);
  }

  @Test
  public void loadsAndPostsThroughTheGameServer() throws Exception {
    assertEquals("level one", text(loader.loadURL(base + "levels/one.txt")));
    // A GET that succeeds leaves a tracked POST still in flight alone.
    HttpPost inFlight = new HttpPost(base + "scores");
    loader.postMap.put(base + "scores", inFlight);
    loader.postClient.put(base + "scores", new DefaultHttpClient());
    loader.loadURLAsync(base + "levels/one.txt", 1);
    await(true, "nativeAsyncLoadFinished(level one, 1)");
    assertFalse(inFlight.isAborted());

    // The server echoes a POST body: raw data comes back as sent, and parameters come back
    // form-encoded.
    assertEquals("{\"score\":9}", text(loader.postUrlWithData(base + "scores", "{\"score\":9}".getBytes())));
    assertEquals("score=9", text(loader.postUrlWithParams(base + "scores", Collections.singletonMap("score", "9"))));
    loader.postUrlWithDataAsync(base + "scores", "{\"score\":7}".getBytes(), 2);
    loader.postUrlWithParamsAsync(base + "scores", Collections.singletonMap("score", "7"), 3);
    // Ids 2 and 3 tag the two results.
    await(true, "nativeAsyncLoadFinished({\"score\":7}, 2)", "nativeAsyncLoadFinished(score=7, 3)");

    new File(dir, "vault").mkdir();
    Files.write(new File(dir, "vault/key.txt").toPath(), "open".getBytes());
    // Correct credentials open the protected file.
    assertEquals("open", text(loader.loadAuthURL(base + "vault/key.txt", "player", "secret")));
  }

  @Test
  public void postsNameTheTypeOfTheirBody() throws Exception {
    // Port 0 takes any free port; the handler answers with the request's Content-Type as the body.
    HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    echo.createContext("/", exchange -> {
      byte[] type = exchange.getRequestHeaders().getFirst("Content-Type").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, type.length);
      exchange.getResponseBody().write(type);
      exchange.close();
    });
    echo.start();
    try {
      String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/scores";
      String form = text(loader.postUrlWithParams(url, Collections.singletonMap("score", "9")));
      // Checked as a prefix, since a charset may follow the form type.
      assertTrue(form, form.startsWith("application/x-www-form-urlencoded"));
      assertEquals("application/json", text(loader.postUrlWithData(url, "{}".getBytes())));
    } finally {
      echo.stop(0);
    }
  }

  @Test
  public void failuresEndAsTheCodeSays() throws Exception {
    // A missing file gives null from the sync call and a null result for the async one.
    assertNull(loader.loadURL(base + "levels/two.txt"));
    loader.loadURLAsync(base + "levels/two.txt", 1);
    await(true, "nativeAsyncLoadFinished(null, 1)");
    // A wrong password gives null.
    assertNull(loader.loadAuthURL(base + "vault/key.txt", "player", "guess"));

    // With the server gone a POST fails: the error comes before the empty result.
    StandInServer.stop();
    loader.postUrlWithParamsAsync(base + "scores", Collections.singletonMap("score", "7"), 2);
    await(true, "nativeAsyncLoadFinished(null, 2)");
    // The first line remains from the async GET above, since the list was not cleared.
    assertEquals(Arrays.asList("nativeAsyncLoadFinished(null, 1)", "nativeAsyncLoadError(2, " + base + "scores)",
        "nativeAsyncLoadFinished(null, 2)"), NativeCore.calls);

    // A failed tracked GET cancels the tracked POST whose result still waits on the main looper.
    NativeCore.calls.clear();
    loader.postUrlWithDataAsync(base + "scores", "{}".getBytes(), 3);
    loader.loadURLAsync(base + "levels/one.txt", 4);
    // Runs one main-looper task, so the queued work starts.
    shadowOf(Looper.getMainLooper()).runOneTask();
    // Pumps only the view's jobs until the POST error arrives; its finished result stays on the
    // main looper.
    await(false, "nativeAsyncLoadError(3, " + base + "scores)");
    shadowOf(Looper.getMainLooper()).runOneTask();
    for (int i = 0; i < 500 && !loader.postURLs.isEmpty(); i++)
      Thread.sleep(10); // the GET has failed and cancelled the POST
    await(true, "nativeAsyncLoadFinished(null, 4)");
    // The cancelled POST never sends a finished result for id 3.
    assertEquals(Arrays.asList("nativeAsyncLoadError(3, " + base + "scores)", "nativeAsyncLoadFinished(null, 4)"),
        NativeCore.calls);

    // With the server gone, a sync POST returns null.
    assertNull(loader.postUrlWithData(base + "scores", "{}".getBytes()));
  }

  @Test
  public void keepsInternalFilesAndReadsAssets() {
    // Saving under a nested internal path creates the folders it needs.
    loader.saveData("slot".getBytes(), "internal://saves/one/slot1.sav");
    loader.saveData("note".getBytes(), "internal://saves/one/notes.txt");
    assertEquals("slot", text(loader.loadData("internal://saves/one/slot1.sav")));
    loader.saveData("top".getBytes(), "internal://top.sav");
    assertEquals("top", text(loader.loadData("internal://top.sav")));
    assertTrue(loader.isFileExists("internal://saves/one/slot1.sav"));
    assertFalse(loader.isFileExists("internal://saves/one/slot2.sav"));
    // Matches names by prefix and suffix, so notes.txt is left out.
    assertArrayEquals(new String[] {"slot1.sav"}, loader.getFiles("internal://saves/one", "slot", ".sav"));
    // No match gives null, not an empty array.
    assertNull(loader.getFiles("internal://saves/one", "slot", ".txt"));

    loader.remove("internal://saves/one/slot1.sav");
    assertNull(loader.loadData("internal://saves/one/slot1.sav"));
    // remove deletes only the named file.
    assertTrue(loader.isFileExists("internal://saves/one/notes.txt"));
    loader.removeFolder("internal://saves/one");
    // removeFolder deletes the folder even with a file still in it.
    assertFalse(loader.isFileExists("internal://saves/one"));

    // an asset that every Android image carries
    assertEquals("PNG", new String(loader.loadData("assets://images/android-logo-mask.png"), 1, 3));
    assertTrue(loader.isFileExistsAssets("images/android-logo-mask.png"));
    assertFalse(loader.isFileExistsAssets("images/no-such.png"));
  }
}
