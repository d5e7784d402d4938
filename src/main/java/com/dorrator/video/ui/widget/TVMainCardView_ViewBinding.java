/*
 * Looks up ten child views of a TVMainCardView by resource id and stores them in the card's
 * fields, then clears those fields again on unbind. Every lookup runs in the constructor, so all
 * fields are filled before the binding is returned. unbind nulls each field the constructor set
 * and drops its own reference, so it can run only once.
 */
package com.dorrator.video.ui.widget;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class TVMainCardView_ViewBinding<T extends TVMainCardView> implements Unbinder {
  protected T target;

  public TVMainCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call fails at once when the id is absent from source or the view
    // is not of the given class. The quoted field name is what that failure message reports.
    target.mRootContainer = finder.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", ViewGroup.class);
    target.mCardLayout = finder.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardLayout'", ViewGroup.class);
    target.mViewAllLayout = finder.findRequiredViewAsType(source, R.id.card_view_all_layout, "field 'mViewAllLayout'", ViewGroup.class);
    target.mBlurImageView = finder.findRequiredViewAsType(source, R.id.blur_card_image, "field 'mBlurImageView'", ImageView.class);
    target.mImageView = finder.findRequiredViewAsType(source, R.id.card_image, "field 'mImageView'", ImageView.class);
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.card_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = finder.findRequiredViewAsType(source, R.id.card_description, "field 'mDescriptionText'", TextView.class);
    target.mFavoritesFlagView = finder.findRequiredViewAsType(source, R.id.card_favorite_flag, "field 'mFavoritesFlagView'", FavoriteCardFlagView.class);
    target.mNewFlagView = finder.findRequiredViewAsType(source, R.id.card_new_flag, "field 'mNewFlagView'", NewCardFlagView.class);
    target.mItemProgressView = finder.findRequiredViewAsType(source, R.id.card_item_viewed_progress, "field 'mItemProgressView'", SimpleHorizontalProgressBarView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing. Any later call then
    // meets the null check and throws IllegalStateException instead of clearing a card twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootContainer = null;
    target.mCardLayout = null;
    target.mViewAllLayout = null;
    target.mBlurImageView = null;
    target.mImageView = null;
    target.mTitleText = null;
    target.mDescriptionText = null;
    target.mFavoritesFlagView = null;
    target.mNewFlagView = null;
    target.mItemProgressView = null;
  }
}
