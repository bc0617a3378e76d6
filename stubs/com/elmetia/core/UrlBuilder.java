/*
 * Stand-in for the social SDK's URL builder (the SDK can't be had): the service's URL of an API
 * path. No request leaves the process: RequestFactory answers it from the in-memory service.
 */
package com.elmetia.core;

public class UrlBuilder {
  public static final String BASE = "http://social.example/api/";

  public static String build(String path) {
    return BASE + path;
  }
}
