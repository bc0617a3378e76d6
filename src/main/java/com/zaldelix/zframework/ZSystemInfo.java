package com.zaldelix.zframework;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Facts about the device and the app.
 */
public class ZSystemInfo {
  private final Context context;

  public ZSystemInfo(Context context) {
    this.context = context;
  }

  /**
   * The device language as a two-letter key: ISO codes, except Portuguese gives "br" and the old
   * Hebrew code "iw" gives "he".
   */
  public static String getLocaleStatic() {
    String lang = Locale.getDefault().getLanguage();
    if (lang.equals("pt"))
      return "br";
    if (lang.equals("iw"))
      return "he";
    return lang;
  }

  public String getPackageName() {
    return context.getPackageName();
  }

  /** The version name from the manifest, or "" if the package can't be read. */
  public String getAppVersion() {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }
}
