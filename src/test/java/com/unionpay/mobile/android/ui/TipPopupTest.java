/*
 * Checks under Robolectric that TipPopup shows the given text over an anchor view, that its close
 * button dismisses it, and that it can be shown again with new text. It also checks that a popup
 * built with null text has a button size of 0 yet still shows and dismisses.
 */
package com.unionpay.mobile.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TipPopup shows its text over a view; its close button dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class TipPopupTest {

  private static void idle() {
    // show and dismiss may post work to the main looper, so running it first makes isShowing
    // reflect the call just made.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void showsTextOverViewAndCloses() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    TextView field = new TextView(activity);
    activity.setContentView(field);
    TipPopup popup = new TipPopup(activity, "Card number");
    assertFalse(popup.isShowing());
    popup.show(field, "Enter the 16 digits");
    idle();
    assertTrue(popup.isShowing());
    // isShown is true only when the text view and each of its ancestors are visible and attached,
    // so this proves the popup's content is on screen.
    assertTrue(popup.textView.isShown());
    assertEquals("Enter the 16 digits", popup.textView.getText().toString());

    // The close button sits beside the text's scroll view, its side twice the text height.
    View close = ((ViewGroup) popup.textView.getParent().getParent()).getChildAt(0);
    assertEquals(popup.buttonSize, close.getLayoutParams().width);
    assertNotNull(close.getBackground());
    // Clicking runs the button's own listener. The following idle lets any dismissal it posts take
    // effect before the check.
    close.performClick();
    idle();
    assertFalse(popup.isShowing());

    popup.show(field, "Again");
    idle();
    assertTrue(popup.isShowing());
    assertEquals("Again", popup.textView.getText().toString());

    // A null title gives a button size of 0, and the popup must still show and dismiss.
    TipPopup empty = new TipPopup(activity, null);
    assertEquals(0, empty.buttonSize);
    empty.show(field, null);
    idle();
    assertTrue(empty.isShowing());
    empty.dismiss();
    assertFalse(empty.isShowing());
  }
}
