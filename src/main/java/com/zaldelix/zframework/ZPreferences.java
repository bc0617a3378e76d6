package com.zaldelix.zframework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the game, kept in the app's shared preferences.
 */
public class ZPreferences {
  private final SharedPreferences prefs;

  public ZPreferences(Context context) {
    prefs = context.getSharedPreferences("zframework", Context.MODE_PRIVATE);
  }

  /** Null when the key was never set. */
  public String getStringForKey(String key) {
    return prefs.getString(key, null);
  }

  /** With commit true the value is written before this returns, else in the background. */
  public void setStringForKey(String key, String value, boolean commit) {
    SharedPreferences.Editor editor = prefs.edit().putString(key, value);
    if (commit)
      editor.commit();
    else
      editor.apply();
  }
}
