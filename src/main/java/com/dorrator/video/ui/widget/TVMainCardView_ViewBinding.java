package com.dorrator.video.ui.widget;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

/**
 * Fills the target card's view fields, one per id below, when the card is bound.
 */
public class TVMainCardView_ViewBinding<T extends TVMainCardView> implements Unbinder {
  protected T target;

  /**
   * Each call pairs a layout id with the field's name and the class the result is assigned as, so
   * the ids, field names and classes must stay in step with the card's fields.
   */
  public TVMainCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRootContainer = finder.a(source, R.id.root_container, "field 'mRootContainer'", ViewGroup.class);
    target.mCardLayout = finder.a(source, R.id.card_layout, "field 'mCardLayout'", ViewGroup.class);
    target.mViewAllLayout = finder.a(source, R.id.card_view_all_layout, "field 'mViewAllLayout'", ViewGroup.class);
    target.mBlurImageView = finder.a(source, R.id.blur_card_image, "field 'mBlurImageView'", ImageView.class);
    target.mImageView = finder.a(source, R.id.card_image, "field 'mImageView'", ImageView.class);
    target.mTitleText = finder.a(source, R.id.card_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = finder.a(source, R.id.card_description, "field 'mDescriptionText'", TextView.class);
    target.mFavoritesFlagView = finder.a(source, R.id.card_favorite_flag, "field 'mFavoritesFlagView'", FavoriteCardFlagView.class);
    target.mNewFlagView = finder.a(source, R.id.card_new_flag, "field 'mNewFlagView'", NewCardFlagView.class);
    target.mItemProgressView = finder.a(source, R.id.card_item_viewed_progress, "field 'mItemProgressView'", SimpleHorizontalProgressBarView.class);
  }
}
