/*
 * Stand-in for the social SDK's login state (the SDK can't be had): the client's session.
 */
package com.elmetia.login;

import com.elmetia.core.Cloud;
import com.elmetia.open.KTUser;

public class LoginManager {
  public static boolean isLoggedIn() {
    return Cloud.loggedIn();
  }

  public static KTUser getCurrentUser() {
    return Cloud.currentUser();
  }
}
