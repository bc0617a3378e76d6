/*
 * Stand-in for the game analytics service: the service can't be had here. Each call is recorded
 * as one line in calls (the method, then its arguments other than the Context, e.g.
 * "pay(6.0, 1, 5)"). Online parameters are the ones kept on the device, in the SharedPreferences
 * file PREFS; getConfigParams gives "" for a key that is not set.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMGameAgent {
  public static final String PREFS = "online_config";
  public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

  private static void record(String method, Object... args) {
    StringBuilder line = new StringBuilder(method).append('(');
    for (int i = 0; i < args.length; i++)
      line.append(i == 0 ? "" : ", ").append(args[i]);
    calls.add(line.append(')').toString());
    Log.i("UMGameAgent", line.toString());
  }

  public static void init(Context context) {
    record("init");
  }

  public static void setSessionContinueMillis(long millis) {
    record("setSessionContinueMillis", millis);
  }

  public static void updateOnlineConfig(Context context) {
    record("updateOnlineConfig");
  }

  public static String getConfigParams(Context context, String key) {
    record("getConfigParams", key);
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
  }

  public static void onResume(Context context) {
    record("onResume");
  }

  public static void onPause(Context context) {
    record("onPause");
  }

  public static void onEvent(Context context, String eventId) {
    record("onEvent", eventId);
  }

  public static void onEvent(Context context, String eventId, String label) {
    record("onEvent", eventId, label);
  }

  public static void startLevel(String level) {
    record("startLevel", level);
  }

  public static void finishLevel(String level) {
    record("finishLevel", level);
  }

  public static void failLevel(String level) {
    record("failLevel", level);
  }

  public static void pay(double money, int number, int source) {
    record("pay", money, number, source);
  }

  public static void pay(double money, String item, int number, double price, int source) {
    record("pay", money, item, number, price, source);
  }

  public static void buy(String item, int number, double price) {
    record("buy", item, number, price);
  }

  public static void use(String item, int number, double price) {
    record("use", item, number, price);
  }

  public static void bonus(double coin, int trigger) {
    record("bonus", coin, trigger);
  }

  public static void bonus(String item, int number, double price, int trigger) {
    record("bonus", item, number, price, trigger);
  }
}
