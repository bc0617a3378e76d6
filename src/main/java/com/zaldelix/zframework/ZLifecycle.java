package com.zaldelix.zframework;

/**
 * Activity lifecycle as ZView hands it to the helpers it holds.
 */
public interface ZLifecycle {
  void zOnResume();

  void zOnPause();

  void zOnDestroy();
}
