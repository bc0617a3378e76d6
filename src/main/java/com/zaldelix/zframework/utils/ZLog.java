package com.zaldelix.zframework.utils;

import android.util.Log;

/**
 * The framework's log, written to the Android log.
 */
public class ZLog {
  public static void i(String tag, String msg) {
    Log.i(tag, msg);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }
}
