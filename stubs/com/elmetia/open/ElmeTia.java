/*
 * Stand-in for the social SDK's entry point (the SDK can't be had): start, the community view (a
 * dialog with the user, friends, shared posts and friend requests to accept), update (dispatches
 * the rewards waiting on the service and reports whether friend requests wait), notifications
 * (a toast when requests arrive) and sharing to the community.
 */
package com.elmetia.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmetia.core.Cloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static state links the calls: the setters store the listeners that showView, update and the
 * dismiss handler call, and view also serves as the isShowing flag, cleared when the dialog is
 * dismissed. Listener calls and dialog work are posted to the main looper, so they run only once
 * it is idled. update calls the status listener only when the waiting state differs from active,
 * and shows a notification only when requests newly appear with notifications on. Rewards are
 * taken from the service only while a rewards listener is set.
 */
public class ElmeTia {
  /** The project implements none of its members. */
  public interface OnDeepLinkListener {
  }

  /** The project implements none of its members. */
  public interface OnAvailabilityChangedListener {
  }

  public interface OnActivityStatusChangedListener {
    void onActivityChanged(boolean hasNewActivity);
  }

  public interface OnAppearListener {
    void onAppear();
  }

  public interface OnDisappearListener {
    void onDisappear();
  }

  public interface OnDispatchRewardsListener {
    void onDispatchRewards(ArrayList<KTRewardItem> rewards);
  }

  private static OnActivityStatusChangedListener statusListener;
  private static OnAppearListener appearListener;
  private static OnDisappearListener disappearListener;
  private static OnDispatchRewardsListener rewardsListener;
  private static boolean notifications = true, active;
  private static float rotation;
  private static Dialog view;

  public static void startWithAppKey(Activity activity, String appKey, String appSecret) {
    Cloud.start(activity);
  }

  public static void onResume(Context context) {
    if (context instanceof Activity)
      Cloud.activity = (Activity) context;
  }

  /** Nothing is held over a pause. */
  public static void onPause(Context context) {
  }

  public static boolean isEnabled() {
    return Cloud.started;
  }

  public static void show() {
    showView(false);
  }

  static void showView(final boolean requestsOnly) {
    Cloud.post(() -> {
      final Activity a = Cloud.activity;
      if (view != null || a == null)
        return;
      final LinearLayout box = new LinearLayout(a);
      box.setOrientation(LinearLayout.VERTICAL);
      TextView text = new TextView(a);
      text.setText(requestsOnly ? "Friend requests" : Cloud.summary());
      box.addView(text);
      for (final KTUser u : Cloud.requests()) {
        Button accept = new Button(a);
        accept.setText("Accept " + u.getNickname());
        accept.setOnClickListener(v -> {
          Cloud.accept(u.getUserId());
          box.removeView(v);
        });
        box.addView(accept);
      }
      view = new Dialog(a);
      view.setContentView(box);
      view.setOnDismissListener(d -> {
        view = null;
        if (disappearListener != null)
          disappearListener.onDisappear();
      });
      view.show();
      if (appearListener != null)
        appearListener.onAppear();
    });
  }

  public static void update() {
    if (!Cloud.started)
      return;
    final ArrayList<KTRewardItem> rewards = rewardsListener == null ? new ArrayList<KTRewardItem>() : Cloud.takeRewards();
    final boolean waiting = !Cloud.requests().isEmpty();
    Cloud.post(() -> {
      if (!rewards.isEmpty())
        rewardsListener.onDispatchRewards(rewards);
      if (waiting != active) {
        active = waiting;
        if (statusListener != null)
          statusListener.onActivityChanged(waiting);
        if (waiting && notifications)
          showInterstitialNotification();
      }
    });
  }

  public static void showInterstitialNotification() {
    final List<KTUser> requests = Cloud.requests();
    if (!requests.isEmpty() && Cloud.activity != null)
      Cloud.post(() -> Toast.makeText(Cloud.activity, requests.size() + " friend request(s)", Toast.LENGTH_LONG).show());
  }

  public static void setOnDeepLinkListener(OnDeepLinkListener listener) {
  }

  public static void setOnDispatchRewardsListener(OnDispatchRewardsListener listener) {
    rewardsListener = listener;
  }

  public static void setOnActivityStatusChangedListener(OnActivityStatusChangedListener listener) {
    statusListener = listener;
  }

  public static void setOnAvailabilityChangedListener(OnAvailabilityChangedListener listener) {
  }

  public static void setOnAppearListener(OnAppearListener listener) {
    appearListener = listener;
  }

  public static void setOnDisappearListener(OnDisappearListener listener) {
    disappearListener = listener;
  }

  public static void dismiss() {
    Cloud.post(() -> {
      if (view != null)
        view.dismiss();
    });
  }

  public static boolean isShowing() {
    return view != null;
  }

  public static void setNotificationEnabled(boolean enabled) {
    notifications = enabled;
  }

  public static void setScreenshotRotation(float degree) {
    rotation = degree;
  }

  /** Draws the activity's window, turned by the screenshot rotation, to a file and shares it. */
  public static void shareScreenshotToKT(final String description) {
    Cloud.post(() -> {
      View v = Cloud.activity.getWindow().getDecorView();
      Bitmap shot = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
      v.draw(new Canvas(shot));
      Matrix turn = new Matrix();
      turn.postRotate(rotation);
      shot = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), turn, true);
      File file = new File(Cloud.activity.getCacheDir(), "screenshot.png");
      try (FileOutputStream out = new FileOutputStream(file)) {
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
      } catch (IOException e) {
        Log.e("ElmeTia", "screenshot", e);
        return;
      }
      shareImageToKT(file.getPath(), description);
    });
  }

  public static void shareImageToKT(String imagePath, String description) {
    try {
      Cloud.share(imagePath, description);
    } catch (KTError e) {
      Log.e("ElmeTia", "share", e);
    }
  }
}
