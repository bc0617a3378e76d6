/*
 * Stand-in for the social SDK's plugin error (the SDK can't be had): a code and a description.
 */
package com.kryptanium.plugin;

public class KTPluginError {
  public final int code;
  public final String description;

  public KTPluginError(int code, String description) {
    this.code = code;
    this.description = description;
  }
}
