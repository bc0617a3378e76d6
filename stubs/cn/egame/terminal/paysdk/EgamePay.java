/*
 * Stand-in for the carrier billing SDK (charges a purchase to the phone bill): the carrier and its
 * SDK can't be had here, so no purchase is ever charged. pay answers payFailed on the main thread,
 * with the purchase's parameters; there is no way to make it answer paid (a test that needs a paid
 * purchase shadows pay).
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class EgamePay {
  private static final String TAG = "EgamePay";
  /** The code payFailed gets: no carrier could charge the purchase. */
  private static final int NOT_CHARGED = -1;

  public static void init(Activity activity) {
    Log.i(TAG, "init " + activity.getPackageName());
  }

  public static void pay(Activity activity, final Map<String, String> params, final EgamePayListener listener) {
    Log.i(TAG, "pay " + params + ": not charged");
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.payFailed(params, NOT_CHARGED);
      }
    });
  }
}
