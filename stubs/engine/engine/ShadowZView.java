/*
 * Stand-in for the native core's side of ZView (the game's C++ core is not in the project): each
 * event the view hands on is recorded in NativeCore.calls. A bundle is recorded as Bundle.toString.
 */
package engine;

import android.os.Bundle;

import com.zaldelix.zframework.ZView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZView.class)
public class ShadowZView extends org.robolectric.shadows.ShadowGLSurfaceView {
  @Implementation
  public void nativeOnPause() {
    NativeCore.record("nativeOnPause");
  }

  @Implementation
  public void nativeOnResume() {
    NativeCore.record("nativeOnResume");
  }

  @Implementation
  public void nativeOnDestroy() {
    NativeCore.record("nativeOnDestroy");
  }

  @Implementation
  public void nativeOnBackPressed() {
    NativeCore.record("nativeOnBackPressed");
  }

  @Implementation
  public void nativeOnMenuPressed() {
    NativeCore.record("nativeOnMenuPressed");
  }

  @Implementation
  public void nativeOnDebugMenu() {
    NativeCore.record("nativeOnDebugMenu");
  }

  @Implementation
  public void nativeOnSensorChanged(float x, float y, float z) {
    NativeCore.record("nativeOnSensorChanged", x, y, z);
  }

  @Implementation
  public void nativeOnActivityResult(int requestCode, int resultCode) {
    NativeCore.record("nativeOnActivityResult", requestCode, resultCode);
  }

  @Implementation
  public void nativeSaveState(Bundle outState) {
    NativeCore.record("nativeSaveState", outState);
  }

  @Implementation
  public void nativeRestoreState(Bundle savedInstanceState) {
    NativeCore.record("nativeRestoreState", savedInstanceState);
  }
}
