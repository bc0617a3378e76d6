/*
 * Stand-in for the social SDK's SNS plugin (the SDK can't be had): the info of the SNS account
 * that the logged-in user signed in with (id and nickname), or an error when none is bound.
 */
package com.kryptanium.plugin.sns;

import android.app.Activity;

import com.elmetia.core.Cloud;
import com.elmetia.open.KTError;
import com.kryptanium.plugin.KTPluginError;
import com.kryptanium.plugin.KTPluginExecutor;

import java.util.Map;

public class KTSNS {
  public static void requestUserInfo(Activity activity, String snsType, final KTPluginExecutor.Callback callback) {
    try {
      final Map<String, String> info = Cloud.snsInfo(snsType);
      Cloud.post(() -> callback.onExecutionSuccess(info));
    } catch (final KTError e) {
      Cloud.post(() -> callback.onExecutionFailure(new KTPluginError(e.code, e.getMessage())));
    }
  }
}
