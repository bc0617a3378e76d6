package com.unionpay.mobile.android.ui;

import android.view.View;

/**
 * The close button's listener: dismisses its popup.
 */
final class CloseClickListener
  implements View.OnClickListener
{
  final TipPopup owner;

  CloseClickListener(TipPopup owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    this.owner.dismiss();
  }
}
