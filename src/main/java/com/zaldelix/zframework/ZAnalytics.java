/*
 * Base analytics that only writes event, property and increment calls to ZLog, while the payment
 * and lifecycle hooks have empty bodies. The constructor fills superprops with the app name,
 * package, version and market, and prints the stack trace if JSON construction fails. initEnum
 * stores three caller-supplied integer ids in protected fields.
 */
package com.zaldelix.zframework;

import android.content.Context;

import com.zaldelix.zframework.utils.ZLog;
import com.zaldelix.zframework.utils.ZUtils;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class ZAnalytics implements ZLifecycle {
  protected String TAG = "Analytics";

  protected Context app;
  protected ZPreferences prefs;
  protected JSONObject superprops = new JSONObject();

  public ZAnalytics(Context app, ZSystemInfo info, ZPreferences prefs) {
    this.app = app;
    this.prefs = prefs;
    try {
      superprops.put("app", "Cut the Rope 2");
      superprops.put("package", info.getPackageName());
      superprops.put("version", info.getAppVersion());
      superprops.put("market", "nook");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads a string option straight from the shared preferences passed to the constructor.
   */
  String getOption(String key) {
    return prefs.getStringForKey(key);
  }

  public void zOnResume() {
  }
  public void zOnPause() {
  }
  public void zOnDestroy() {
  }

  /**
   * Called by the owner to set the three ids; until then each field holds Java's default of 0.
   */
  public void initEnum(int flurryenum, int mixpanelenum, int pixapienum) {
    FLURRY = flurryenum;
    MIXPANEL = mixpanelenum;
    PIXAPI = pixapienum;
  }
  protected int FLURRY;
  protected int MIXPANEL;
  protected int PIXAPI;

  private ThreadPoolExecutor longFunctionsExecutor = ZUtils.executor(1, 1);

  public void logEvent(final String name, int flags) {
    // Only the event name is logged.
    ZLog.i(TAG, "Event faired: " + name);
  }

  public void logEvent(final String name, final Map<String, String> params, int flags) {
    ZLog.i(TAG, "Event logged (with params): " + name);
  }

  public void trackPayment(final Map<String, String> payment, final Map<String, String> properties) {
  }

  public void setProperty(String key, String info) {
    ZLog.i(TAG, "Property set: " + key + " = " + info);
  }

  public void incrementProperty(final String key, final int increment) {
    ZLog.i(TAG, "Property incremented: " + key + " += " + increment);
  }
}
