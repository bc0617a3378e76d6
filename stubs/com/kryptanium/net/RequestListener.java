/*
 * Stand-in for the social SDK's request listener (the SDK can't be had).
 */
package com.kryptanium.net;

public interface RequestListener {
  void onRequestFinished(Request request, boolean success, Object result, Object failure);
}
