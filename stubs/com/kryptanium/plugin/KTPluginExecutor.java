/*
 * Stand-in for the social SDK's plugin executor (the SDK can't be had): its callback.
 */
package com.kryptanium.plugin;

public class KTPluginExecutor {
  public interface Callback {
    void onExecutionSuccess(Object result);

    void onExecutionFailure(KTPluginError error);
  }
}
