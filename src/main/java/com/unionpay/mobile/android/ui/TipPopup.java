package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

/**
 * A tip popup with a close button. Its text view is built by PopupViewProvider when the popup view
 * is created.
 */
public final class TipPopup {
  Context context = null;
  DialogWrapper dialog = null;
  TextView textView = null;
  int buttonSize;

  public TipPopup(Context paramContext, String paramString)
  {
    this.context = paramContext;
    // The close button's side is twice the text height measured at 14 sp. A null string gives 0.
    this.buttonSize = (2 * measureTextHeight(paramString));
    PopupViewProvider viewProvider = new PopupViewProvider(this);
    int j = measureTextHeight(paramString);
    this.dialog = new DialogWrapper(j, viewProvider);
  }

  private int measureTextHeight(String paramString)
  {
    // Measures with a fresh TextView styled like the displayed one, so the sizes match.
    TextPaint localTextPaint = createTextView().getPaint();
    if ((localTextPaint != null) && (paramString != null))
    {
      Rect localRect = new Rect();
      localTextPaint.getTextBounds(paramString, 0, paramString.length(), localRect);
      return localRect.height();
    }
    return 0;
  }

  final TextView createTextView()
  {
    TextView localTextView = new TextView(this.context);
    localTextView.setTextColor(-10466801);
    localTextView.setTextSize(14.0F);
    return localTextView;
  }

  public final void dismiss()
  {
    if ((this.dialog != null) && (this.dialog.getDialog() != null) && (this.dialog.getDialog().isShowing()))
      this.dialog.getDialog().dismiss();
  }

  public final void show(View paramView, String paramString)
  {
    // textView stays null until the provider's createView runs; text given before that is not
    // applied.
    if ((paramString != null) && (this.textView != null))
      this.textView.setText(paramString);
    this.dialog.show(paramView);
  }

  public final boolean isShowing()
  {
    if ((this.dialog != null) && (this.dialog.getDialog() != null))
      return this.dialog.getDialog().isShowing();
    return false;
  }
}
