/*
 * Stand-in for the Unity engine's activity: the engine itself can't be had here. It is the
 * activity Unity runs in, so on create it becomes UnityPlayer.currentActivity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UnityPlayer.currentActivity = this;
  }
}
