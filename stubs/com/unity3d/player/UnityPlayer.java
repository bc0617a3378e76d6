/*
 * Stand-in for the Unity engine's player: the engine itself can't be had here. It holds the
 * activity that Unity runs in, and UnitySendMessage records and logs each message that the Java
 * side sends to a script, so a caller can see what reached Unity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
  public static Activity currentActivity;
  /** Each message as "object.method: message", in the order sent. */
  public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

  public static void UnitySendMessage(String object, String method, String message) {
    String line = object + "." + method + ": " + message;
    messages.add(line);
    Log.i("Unity", line);
  }
}
