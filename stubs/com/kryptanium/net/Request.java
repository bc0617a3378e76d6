/*
 * Stand-in for the social SDK's network request (the SDK can't be had): URL, parameters, response
 * class and mode, answered by RequestFactory.
 */
package com.kryptanium.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
  public final String url;
  public final boolean needsLogin;
  public final RequestListener listener;
  public final Map<String, Object> parameters = new LinkedHashMap<String, Object>();
  public Class<?> responseClass;
  /** 1: a write (POST). */
  public int mode;

  public Request(String url, boolean needsLogin, RequestListener listener) {
    this.url = url;
    this.needsLogin = needsLogin;
    this.listener = listener;
  }

  public void addParameter(String name, Object value) {
    parameters.put(name, value);
  }

  public void setResponseClass(Class<?> responseClass) {
    this.responseClass = responseClass;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }
}
