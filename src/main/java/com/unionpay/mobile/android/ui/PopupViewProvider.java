/*
 * Builds the content view of a tip popup: a full-width row with a close image on the right and
 * scrolling text on the left. createView reads the context and buttonSize from its TipPopup owner
 * and writes the TextView it creates back into owner.textView. TipPopup.show fills that field, so
 * createView must have run before show can set any text. The close image comes from
 * ResourceLoader, with a system icon when that lookup returns null, and a click on it goes to
 * CloseClickListener together with the owner.
 */
package com.unionpay.mobile.android.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.resource.ResourceLoader;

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
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(layoutParams);
    Drawable closeImage = ResourceLoader.getInstance(this.owner.context).getDrawable(this.closeImageId);
    ImageView closeButton = new ImageView(this.owner.context);
    // A RelativeLayout rule can refer to a sibling only by id, so the hashCode serves as the
    // button's id for the text's LEFT_OF rule below.
    closeButton.setId(closeButton.hashCode());
    if (closeImage != null)
      closeButton.setBackgroundDrawable(closeImage);
    else
      // fall back to the system delete icon
      closeButton.setBackgroundResource(android.R.drawable.ic_delete);
    closeButton.setOnClickListener(new CloseClickListener(this.owner));
    // The button is square, twice the measured text height that TipPopup computes.
    RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(this.owner.buttonSize, this.owner.buttonSize);
    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    closeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    layout.addView(closeButton, closeParams);
    this.owner.textView = this.owner.createTextView();
    ScrollView scrollView = new ScrollView(this.owner.context);
    scrollView.addView(this.owner.textView);
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    // LEFT_OF keeps long text from running under the close button.
    textParams.addRule(RelativeLayout.LEFT_OF, closeButton.getId());
    textParams.leftMargin = Dimens.margin;
    layout.addView(scrollView, textParams);
    return layout;
  }
}
