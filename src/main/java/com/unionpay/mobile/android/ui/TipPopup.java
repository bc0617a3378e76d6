/*
 * Wraps a DialogWrapper in a small tip popup sized from the height of its text. The constructor
 * measures the text with a throwaway TextView styled like the real one, makes the close button
 * twice that height and passes the height and a PopupViewProvider to the DialogWrapper. The
 * provider builds the real TextView later.
 */
package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

public final class TipPopup {
  Context context = null;
  DialogWrapper dialog = null;
  TextView textView = null;
  int buttonSize;

  public TipPopup(Context context, String text)
  {
    this.context = context;
    // Example: text measuring 20 px high gives a 40 px close button; null text measures 0.
    this.buttonSize = (2 * measureTextHeight(text));
    PopupViewProvider viewProvider = new PopupViewProvider(this);
    int textHeight = measureTextHeight(text);
    this.dialog = new DialogWrapper(textHeight, viewProvider);
  }

  private int measureTextHeight(String text)
  {
    TextPaint paint = createTextView().getPaint();
    if ((paint != null) && (text != null))
    {
      Rect bounds = new Rect();
      paint.getTextBounds(text, 0, text.length(), bounds);
      return bounds.height();
    }
    return 0;
  }

  final TextView createTextView()
  {
    TextView view = new TextView(this.context);
    view.setTextColor(-10466801);
    view.setTextSize(14.0F);
    return view;
  }

  public final void dismiss()
  {
    if ((this.dialog != null) && (this.dialog.getDialog() != null) && (this.dialog.getDialog().isShowing()))
      this.dialog.getDialog().dismiss();
  }

  public final void show(View anchor, String text)
  {
    // textView stays null until the provider's createView runs, so before that point only the
    // dialog is shown and the text is left unchanged.
    if ((text != null) && (this.textView != null))
      this.textView.setText(text);
    this.dialog.show(anchor);
  }

  public final boolean isShowing()
  {
    if ((this.dialog != null) && (this.dialog.getDialog() != null))
      return this.dialog.getDialog().isShowing();
    return false;
  }
}
