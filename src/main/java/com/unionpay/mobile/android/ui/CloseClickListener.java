package com.unionpay.mobile.android.ui;

import android.view.View;

/**
 * The close button's listener: dismisses its popup.
 */
final class CloseClickListener
  implements View.OnClickListener
{
  final TipPopup owner;

  CloseClickListener(TipPopup paramTipPopup)
  {
    this.owner = paramTipPopup;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.dismiss();
  }
}
