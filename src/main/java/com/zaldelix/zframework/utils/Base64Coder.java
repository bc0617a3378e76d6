package com.zaldelix.zframework.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Coder {
  /** Base64 of the string's UTF-8 bytes on one line, e.g. "a:b" gives "YTpi". */
  public static String encodeString(String s) {
    return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }
}
