package com.zaldelix.zframework;

import android.app.Activity;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.zaldelix.drateno.Yodo1BillingManager;
import com.zaldelix.drateno.Yodo1KTManager;
import com.zaldelix.drateno.ZEditText;
import com.zaldelix.drateno.externalStorage;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL surface. It holds the Java objects the native core calls, and hands the
 * activity's events to the native core on the GL thread.
 */
public class ZView extends GLSurfaceView {
  public final ZPreferences prefs;
  public final ZSystemInfo systemInfo;
  public final ZResourceLoader resourceLoader;
  public final ZAnalytics analytics;
  public final ZEditText editText;
  public final Yodo1KTManager ktManager;
  public final Yodo1BillingManager billingManager;
  public final externalStorage storage;

  public ZView(Activity activity) {
    super(activity);
    prefs = new ZPreferences(activity);
    systemInfo = new ZSystemInfo(activity);
    resourceLoader = new ZResourceLoader(activity, this);
    analytics = new ZAnalytics(activity, systemInfo, prefs);
    editText = new ZEditText(this, prefs);
    ktManager = new Yodo1KTManager(activity, this);
    billingManager = new Yodo1BillingManager(activity, this);
    storage = new externalStorage(activity, this);
    // The native core draws; the renderer only gives queueEvent its GL thread.
    setRenderer(new Renderer() {
      public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
      public void onSurfaceChanged(GL10 gl, int width, int height) {}
      public void onDrawFrame(GL10 gl) {}
    });
  }

  @Override
  public void onPause() {
    analytics.zOnPause();
    queueEvent(new Runnable() {
      public void run() {
        nativeOnPause();
      }
    });
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    analytics.zOnResume();
    queueEvent(new Runnable() {
      public void run() {
        nativeOnResume();
      }
    });
  }

  public void onDestroy() {
    analytics.zOnDestroy();
    queueEvent(new Runnable() {
      public void run() {
        nativeOnDestroy();
      }
    });
  }

  public void onBackPressed() {
    queueEvent(new Runnable() {
      public void run() {
        nativeOnBackPressed();
      }
    });
  }

  public void onMenuPressed() {
    queueEvent(new Runnable() {
      public void run() {
        nativeOnMenuPressed();
      }
    });
  }

  public void onDebugMenu() {
    queueEvent(new Runnable() {
      public void run() {
        nativeOnDebugMenu();
      }
    });
  }

  public void onSensorChanged(SensorEvent event) {
    final float x = event.values[0], y = event.values[1], z = event.values[2];
    queueEvent(new Runnable() {
      public void run() {
        nativeOnSensorChanged(x, y, z);
      }
    });
  }

  public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
    queueEvent(new Runnable() {
      public void run() {
        nativeOnActivityResult(requestCode, resultCode);
      }
    });
  }

  /** The native core writes its state into the bundle; this waits until it has. */
  public void saveState(final Bundle outState) {
    queueEvent(new Runnable() {
      public void run() {
        nativeSaveState(outState);
      }
    });
    finishJobs();
  }

  public void restoreState(final Bundle savedInstanceState) {
    queueEvent(new Runnable() {
      public void run() {
        nativeRestoreState(savedInstanceState);
      }
    });
  }

  /** Waits (at most 5 s) until the GL thread has run every event queued before this call. */
  public void finishJobs() {
    final CountDownLatch done = new CountDownLatch(1);
    queueEvent(new Runnable() {
      public void run() {
        done.countDown();
      }
    });
    try {
      done.await(5, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public native void nativeOnPause();

  public native void nativeOnResume();

  public native void nativeOnDestroy();

  public native void nativeOnBackPressed();

  public native void nativeOnMenuPressed();

  public native void nativeOnDebugMenu();

  public native void nativeOnSensorChanged(float x, float y, float z);

  public native void nativeOnActivityResult(int requestCode, int resultCode);

  public native void nativeSaveState(Bundle outState);

  public native void nativeRestoreState(Bundle savedInstanceState);
}
