package com.unionpay.mobile.android.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A borderless dialog placed over an anchor view. The content is built once, when the wrapper is
 * made, so the provider's views exist before the first show; the dialog itself is made on the
 * first show.
 */
public final class DialogWrapper
{
  public interface ViewProvider
  {
    View createView();
  }

  private final int gap;
  private final View contentView;
  private Dialog dialog = null;

  public DialogWrapper(int gap, ViewProvider viewProvider)
  {
    this.gap = gap;
    this.contentView = viewProvider.createView();
  }

  public final Dialog getDialog()
  {
    return this.dialog;
  }

  /**
   * Shows the content over the anchor: at its left edge, gap pixels below its top, as wide as the
   * anchor (the whole width when the anchor has not been laid out).
   */
  public final void show(View anchor)
  {
    if (this.dialog == null)
    {
      this.dialog = new Dialog(anchor.getContext());
      this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.dialog.setContentView(this.contentView);
      this.dialog.setCanceledOnTouchOutside(true);
      this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    Window window = this.dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.TOP | Gravity.LEFT;
    params.x = location[0];
    params.y = location[1] + this.gap;
    params.width = anchor.getWidth() > 0 ? anchor.getWidth() : WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    this.dialog.show();
  }
}
