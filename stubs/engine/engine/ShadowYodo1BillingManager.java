/*
 * Stand-in for the native core's side of Yodo1BillingManager (the game's C++ core is not in the
 * project): each purchase result is recorded in NativeCore.calls, e.g. "payResult(false)".
 */
package engine;

import com.zaldelix.drateno.Yodo1BillingManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Yodo1BillingManager.class)
public class ShadowYodo1BillingManager {
  @Implementation
  public void payResult(boolean payResult) {
    NativeCore.record("payResult", payResult);
  }
}
