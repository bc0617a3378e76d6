/*
 * Hosts one full-screen game view, built by the subclass in createView inside a RelativeLayout,
 * and forwards lifecycle, key, sensor, activity-result and saved-state events to it. The static
 * flag main lets only one instance own the view: any instance created while it is set finishes at
 * once, leaving its isMainActivity false so the guarded lifecycle methods skip the view. The
 * fullscreen flags are kept in a runnable that is applied again when the window regains focus,
 * when the system bars become visible, and shortly after a volume key. Destroying the owning
 * instance ends the whole process.
 */
package com.zaldelix.zframework;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zaldelix.drateno.ZEditText;
import com.zaldelix.zframework.utils.ZLog;

import java.util.Map;
import java.util.TreeMap;

public abstract class ZActivity extends FragmentActivity implements SensorEventListener {
  /**
   * Process-wide owner flag: set by the instance that builds the view and cleared in that
   * instance's finish or onDestroy.
   */
  private static boolean main = false;
  private static final String TAG = "ZActivity";
  public ZView view;
  /**
   * True only on the instance that set main; it gates the view calls in onPause, onResume and
   * onDestroy, and the clearing of main in finish.
   */
  private boolean isMainActivity = false;
  /**
   * Stays null before setFullScreen and on the pre-Jelly Bean path, so every place that reapplies
   * it checks for null first.
   */
  private Runnable immersiveRunnable = null;
  /**
   * Counts volume-down presses for the activity's lifetime; the debug menu opens on presses 3, 6,
   * 9 and so on.
   */
  int downs = 0;

  /**
   * Runs from onCreate before setContentView, which the older path needs because
   * requestWindowFeature must come before any content is set.
   */
  private void setFullScreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // Starts from the current visibility flags so that existing bits are kept and the new ones
      // are added.
      int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
      int newUiOptions = uiOptions;
      newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
      // On API 19 and up, hide-navigation and sticky immersive are added to the fullscreen flag.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      // Copied into a final local so the anonymous Runnable can capture it and reapply the same
      // flags later.
      final int uiFlags = newUiOptions;
      immersiveRunnable = new Runnable() {
        public void run() {
          getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }
      };
      immersiveRunnable.run();
    }
    else {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ZLog.i(TAG, "blood-activity");
    // Another instance already owns the view, so this one finishes without building one; its view
    // stays null and isMainActivity stays false.
    if (main) {
      ZLog.i(TAG, "destroing half-blood-activity");
      finish();
    }
    else {
      setFullScreen();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
          
          @Override
          public void onSystemUiVisibilityChange(int visibility) {
            // Visibility equal to SYSTEM_UI_FLAG_VISIBLE (0) means the bars have come back, for
            // example after a swipe, so the stored flags are applied again.
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE && immersiveRunnable != null)
              immersiveRunnable.run();
          }
        });
      tryShowDontKeepActivitiesPopup();
      isMainActivity = true;
      // Both flags are set before the view is built, so a second instance launched from here on
      // finishes itself.
      main = true;
      RelativeLayout mainLayout = new RelativeLayout(this);
      // The returned view fills the root layout, which then becomes the content view.
      view = createView(mainLayout);
      mainLayout.addView(view);
      setContentView(mainLayout);
      ZEditText.setEdittext(this, mainLayout);
      Window window = getWindow();
      // Keeps the screen on for as long as this window is shown.
      if(window != null)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Regaining focus, for example after a dialog closes, can leave the bars visible, so the flags
    // are reapplied.
    if (hasFocus && immersiveRunnable != null)
      immersiveRunnable.run();
  }

  @Override
  public boolean onSearchRequested() {
    // Returning false keeps the search UI from opening.
    return false;
  }

  @Override
  public void onPause() {
    if (isMainActivity)
      view.onPause();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isMainActivity)
      view.onResume();
  }

  @Override
  public boolean onKeyUp(final int keyCode, KeyEvent e) {
    // Back and search key-ups are consumed so the default back handling never finishes the
    // activity; back is handled on key down instead.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
      case KeyEvent.KEYCODE_SEARCH:
        return true;
      default:
        return super.onKeyUp(keyCode, e);
    }
  }

  @Override
  public boolean onKeyDown(final int keyCode, KeyEvent e) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        view.onBackPressed();
        return true;
      case KeyEvent.KEYCODE_MENU:
        view.onMenuPressed();
        return true;
      case KeyEvent.KEYCODE_SEARCH:
        return true;
      // No break here: volume-down falls through to default, so it still schedules the reapply and
      // reaches super, which handles the key normally.
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        downs++;
        if (downs % 3 == 0)
          view.onDebugMenu();
      default:
        // Reapplies the immersive flags 500 ms after a volume key, once the system volume UI has
        // had time to appear.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && immersiveRunnable != null)
          getWindow().getDecorView().postDelayed(immersiveRunnable, 500);
        return super.onKeyDown(keyCode, e);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {}

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Every sensor event is passed straight to the view.
    view.onSensorChanged(event);
  }

  @Override
  protected void onDestroy() {
    // main is cleared and the view is told to stop before super.onDestroy; after it, the view
    // finishes its jobs and System.exit(0) ends the process, so the next launch starts with main
    // false.
    if (isMainActivity) {
      main = false;
      ZLog.i(TAG, "blood-activity destroyed");
      view.onDestroy();
    }
    super.onDestroy();
    if (isMainActivity) {
      view.finishJobs();
      System.runFinalization();
      System.exit(0);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 is handled as the end of video playback;
    // ZVideoActivity.nativePlaybackFinished is handed to view.queueEvent rather than called here,
    // and the result still goes to the view below.
    if (requestCode == 0) {
      view.queueEvent(new Runnable() {
        @Override
        public void run() {
          ZVideoActivity.nativePlaybackFinished();
        }
      });
    }
    view.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The view alone writes the saved state into outState.
    view.saveState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // An empty bundle is skipped, so the view restores only when something was saved.
    if (!savedInstanceState.isEmpty())
      view.restoreState(savedInstanceState);
  }

  @Override
  public void finish() {
    // Clearing main lets an instance created afterwards become the owner.
    if (isMainActivity)
      main = false;
    super.finish();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  /**
   * Called once, on the owning instance only, with the root layout; the returned view is added to
   * that layout.
   */
  protected abstract ZView createView(RelativeLayout mainLayout);

  @SuppressLint({"InlinedApi", "NewApi"})
  private void tryShowDontKeepActivitiesPopup() {
    Map<String, String> titleMap = new TreeMap<String, String>();
    titleMap.put("en", "Warning");
    titleMap.put("ru", "Внимание");
    titleMap.put("fr", "Attention ");
    titleMap.put("de", "Warnung");
    titleMap.put("ko", "경고");
    titleMap.put("zh", "警告");
    titleMap.put("ja", "警告");
    titleMap.put("es", "¡Advertencia!");
    titleMap.put("it", "Attenzione");
    titleMap.put("nl", "Let op");
    titleMap.put("br", "Aviso");
    titleMap.put("tr", "Uyarı");
    titleMap.put("he", "אזהרה");
    titleMap.put("ar", "تحذير");

    Map<String, String> messageMap = new TreeMap<String, String>();
    messageMap.put("en", "Please disable the \"Do not keep activities\" option in the device settings (Settings -> Developer options -> Do not keep activities).");
    messageMap.put("ru", "В настройках устройства выключите параметр «Не сохранять операции» (Настройки -> Параметры разработчика -> Не сохранять операции).");
    messageMap.put("fr", "Désactivez l'option \"Ne pas garder les activités\" dans les paramètres de l'appareil (Paramètres -> Options pour les développeurs -> Ne pas conserver activités).");
    messageMap.put("de", "Bitte deaktivieren Sie die \"Aktivitäten nicht beibehalten\"-Option in den Einstellungen des Geräts (Einstellungen -> Entwickleroptionen -> Aktionen nicht speichern).");
    messageMap.put("ko", "장치 설정에서 “액티비티 유지 안함” 옵션을 비활성화시키세요 (설정 -> 개발자 옵션 -> 액티비티 유지 안함)");
    messageMap.put("zh", "请在设备设置里取消“不要保存活动”选项 （设置－＞开发商选项－＞不要保存活动）。");
    messageMap.put("ja", "端末の設定の「アクティビティを保持しない」オプションを無効にしてください (「設定」→「開発者向けオプション」→「アクティビティを保持しない」)。");
    messageMap.put("es", "Deshabilita la opción \"No mantener actividades\" en los ajustes del dispositivo (Ajustes -> Opciones del desarrollo -> Destruir actividades).");
    messageMap.put("it", "Disattiva l'opzione \"Non conservare le attività\" nelle impostazioni del dispositivo (Impostazioni -> Opzioni sviluppatore -> Non conservare attività).");
    messageMap.put("nl", "Schakel de optie 'Activiteiten niet opslaan' uit in de apparaatinstellingen (Instellingen -> Opties voor ontwikkelaars -> Activiteiten niet opslaan).");
    messageMap.put("br", "Desative a opção \"Não manter atividades\" nas configurações do dispositivo (Configurações -> Opções do desenvolvedor -> Não manter atividades).");
    messageMap.put("tr", "Cihaz ayarlarında (Ayarlar -> Geliştirici seçenekleri -> Etkinlikleri saklama) \"Etkinlikleri saklama\" seçeneğini lütfen devre dışı bırakın.");
    messageMap.put("he", "בטל את האפשרות \"אל תשמור פעילויות\" בהגדרות המכשיר (הגדרות > אפשרויות מפתח > אל תשמור פעילויות).");
    messageMap.put("ar", "الرجاء تعطيل الخيار \"عدم الاحتفاظ بالأنشطة\" في إعدادات الجهاز (الإعدادات -> خيارات المطور -> عدم الاحتفاظ بالأنشطة).");

    String curLocale = ZSystemInfo.getLocaleStatic();
    // Any locale missing from titleMap falls back to "en"; both maps hold the same 14 keys, so the
    // message lookup always finds a value.
    if (!titleMap.containsKey(curLocale))
      curLocale = "en";

    boolean dontKeepActivities = false;
    // The setting is read from Settings.Global from API 17 on and from Settings.System before
    // that; if it is absent, the default 0 means off.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
      dontKeepActivities = (Settings.Global.getInt(getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0);
    else
      dontKeepActivities = Settings.System.getInt(getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) != 0;

    if (dontKeepActivities) {
      new AlertDialog.Builder(this)
              .setTitle(titleMap.get(curLocale))
              .setMessage(messageMap.get(curLocale))
              .setNeutralButton("Ok", null)
              .show();
    }
  }
}
