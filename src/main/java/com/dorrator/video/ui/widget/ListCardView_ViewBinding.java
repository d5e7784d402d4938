package com.dorrator.video.ui.widget;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

/**
 * Assigns every bound view field of ListCardView from the source; subclass bindings call this
 * constructor first and add their own views.
 */
public class ListCardView_ViewBinding<T extends ListCardView> implements Unbinder {
  protected T target;

  public ListCardView_ViewBinding(T target, Finder finder, Object source) {
    // The target is kept so the binding can refer back to the card after construction.
    this.target = target;

    // Each lookup passes the view ID, the field name used in error messages, and the type the view
    // must have; a subclass layout lacking one of these IDs cannot be bound.
    target.mCardView = finder.a(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mBlurImageView = finder.a(source, R.id.blur_card_image, "field 'mBlurImageView'", ImageView.class);
    target.mImageView = finder.a(source, R.id.card_image, "field 'mImageView'", ImageView.class);
    target.mTitleText = finder.a(source, R.id.card_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = finder.a(source, R.id.card_description, "field 'mDescriptionText'", TextView.class);
    target.mFavoriteFlag = finder.a(source, R.id.card_favorite_flag, "field 'mFavoriteFlag'", FavoriteCardFlagView.class);
    target.mNewFlag = finder.a(source, R.id.card_new_flag, "field 'mNewFlag'", NewCardFlagView.class);
  }
}
