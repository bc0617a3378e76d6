/*
 * Stand-in for the social SDK's internal account calls (the SDK can't be had): the avatar change
 * moves the user on to the platform's next preset avatar and answers through the handler: arg1 1
 * with the avatar URL in obj, or arg1 0 with the KTError.
 */
package com.elmetia.account;

import android.os.Handler;

import com.elmetia.core.Cloud;
import com.elmetia.open.KTError;

public class KTAccountManagerInternal {
  public static void changePlatformAvatar(Handler handler) {
    try {
      handler.obtainMessage(0, 1, 0, Cloud.changeAvatar()).sendToTarget();
    } catch (KTError e) {
      handler.obtainMessage(0, 0, 0, e).sendToTarget();
    }
  }
}
