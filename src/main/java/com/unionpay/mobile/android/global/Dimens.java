package com.unionpay.mobile.android.global;

/**
 * Shared layout sizes, in pixels.
 */
public final class Dimens
{
  // Space between a popup's edge and its text.
  public static int margin = 10;
}
