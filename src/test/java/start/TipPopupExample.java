package start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unionpay.mobile.android.ui.TipPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start example for TipPopup (mvn -B -ntp test -Dtest=TipPopupExample): shows the popup with a
 * text over a view, prints what shows, then closes it with its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class TipPopupExample {

  @Test
  public void showAndClose() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    TextView field = new TextView(activity);
    field.setText("Card number: ____ ____ ____ ____");
    activity.setContentView(field);

    String tip = "Enter the 16 digits printed on the front of your card.";
    TipPopup popup = new TipPopup(activity, tip);
    popup.show(field, tip);
    shadowOf(getMainLooper()).idle();

    Dialog dialog = ShadowDialog.getLatestDialog();
    System.out.println("over the view \"" + field.getText() + "\" the popup shows: " + popup.isShowing());
    View close = print(dialog.getWindow().getDecorView(), "  ");

    close.performClick();
    shadowOf(getMainLooper()).idle();
    System.out.println("close button clicked; popup showing: " + popup.isShowing());
  }

  /** Prints the visible texts and images under v; returns the clickable image (the close button). */
  private static View print(View v, String indent) {
    View close = null;
    if (v instanceof TextView && v.isShown())
      System.out.println(indent + "text: " + ((TextView) v).getText());
    if (v instanceof ImageView && v.isShown()) {
      System.out.println(indent + "image" + (v.hasOnClickListeners() ? " (close button)" : ""));
      if (v.hasOnClickListeners())
        close = v;
    }
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View c = print(((ViewGroup) v).getChildAt(i), indent);
        if (c != null)
          close = c;
      }
    return close;
  }
}
