/*
 * Stand-in for the native core's side of ZResourceLoader (the game's C++ core is not in the
 * project): each async result is recorded in NativeCore.calls. The data bytes are recorded as
 * UTF-8 text (null stays null), e.g. "nativeAsyncLoadFinished(hello, 3)".
 */
package engine;

import com.zaldelix.zframework.ZResourceLoader;

import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZResourceLoader.class)
public class ShadowZResourceLoader {
  @Implementation
  public void nativeAsyncLoadFinished(byte[] data, int asyncrequest) {
    NativeCore.record("nativeAsyncLoadFinished",
        data == null ? null : new String(data, StandardCharsets.UTF_8), asyncrequest);
  }

  @Implementation
  public void nativeAsyncLoadError(int asyncrequest, String url) {
    NativeCore.record("nativeAsyncLoadError", asyncrequest, url);
  }
}
