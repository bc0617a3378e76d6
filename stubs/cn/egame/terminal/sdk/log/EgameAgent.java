/*
 * Stand-in for the carrier SDK's session log: the carrier's log service can't be had here. It
 * logs when a session starts and, on pause, how long it ran.
 */
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class EgameAgent {
  private static final String TAG = "EgameAgent";
  private static long resumedAt;

  public static void onResume(Context context) {
    resumedAt = SystemClock.elapsedRealtime();
    Log.i(TAG, "session start " + context.getClass().getName());
  }

  public static void onPause(Context context) {
    Log.i(TAG, "session end " + context.getClass().getName() + " after "
        + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
  }
}
