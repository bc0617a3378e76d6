/*
 * Application that initialises the game SDK before super.onCreate and logs a warning when the
 * system reports low memory.
 */
package com.zaldelix.zframework;

import android.app.Application;

import com.drateno.sdk.olgame.Yodo1OlGameApplicaton;
import com.zaldelix.zframework.utils.ZLog;

public class ZApplication extends Application {
  @Override
  public void onCreate() {
	// The Drateno SDK is initialised before super.onCreate runs.
	Yodo1OlGameApplicaton.init(this);
    super.onCreate();

  }

  @Override
  public void onLowMemory() {
    ZLog.i("ZApplication", "WARNING: MEMORY IS LOW");
    super.onLowMemory();
  }
}
