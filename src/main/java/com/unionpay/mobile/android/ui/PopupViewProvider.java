package com.unionpay.mobile.android.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.resource.ResourceLoader;

/**
 * Builds the popup content: a close image on the right, and scrollable text to its left.
 */
final class PopupViewProvider
  implements DialogWrapper.ViewProvider
{
  final TipPopup owner;
  final int closeImageId = 1000;

  PopupViewProvider(TipPopup owner)
  {
    this.owner = owner;
  }

  @Override
  public final View createView()
  {
    RelativeLayout layout = new RelativeLayout(this.owner.context);
    layout.setBackgroundColor(-503584328);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
    layout.setLayoutParams(layoutParams);
    Drawable closeImage = ResourceLoader.getInstance(this.owner.context).getDrawable(this.closeImageId);
    ImageView closeButton = new ImageView(this.owner.context);
    // The image needs an id so the text can be placed to its left.
    closeButton.setId(closeButton.hashCode());
    if (closeImage != null)
      closeButton.setBackgroundDrawable(closeImage);
    else
      // fall back to the system delete icon
      closeButton.setBackgroundResource(android.R.drawable.ic_delete);
    closeButton.setOnClickListener(new CloseClickListener(this.owner));
    RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(this.owner.buttonSize, this.owner.buttonSize);
    // Rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL; -1 means true.
    closeParams.addRule(11, -1);
    closeParams.addRule(15, -1);
    layout.addView(closeButton, closeParams);
    // Each call replaces the owner's textView, so TipPopup.show writes to the newest view.
    this.owner.textView = this.owner.createTextView();
    ScrollView scrollView = new ScrollView(this.owner.context);
    scrollView.addView(this.owner.textView);
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
    textParams.addRule(9, -1);
    textParams.addRule(15, -1);
    // Rule 0 (LEFT_OF) keeps long text from running under the close button.
    textParams.addRule(0, closeButton.getId());
    textParams.leftMargin = Dimens.margin;
    layout.addView(scrollView, textParams);
    return layout;
  }
}
