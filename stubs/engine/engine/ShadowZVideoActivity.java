/*
 * Stand-in for the native core's side of ZVideoActivity (the game's C++ core is not in the
 * project): the end of a video is recorded in NativeCore.calls as "nativePlaybackFinished()".
 */
package engine;

import com.zaldelix.zframework.ZVideoActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ZVideoActivity.class)
public class ShadowZVideoActivity extends ShadowActivity {
  @Implementation
  public static void nativePlaybackFinished() {
    NativeCore.record("nativePlaybackFinished");
  }
}
