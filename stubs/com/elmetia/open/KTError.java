/*
 * Stand-in for the social SDK's error (the SDK can't be had): the service's error code in code.
 * It is thrown inside the stand-in and handed to listeners.
 */
package com.elmetia.open;

public class KTError extends RuntimeException {
  public final int code;

  public KTError(int code, String description) {
    super(code + " " + description);
    this.code = code;
  }
}
