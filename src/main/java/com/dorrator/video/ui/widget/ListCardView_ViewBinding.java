/*
 * Keeps the bound card and assigns its seven shared views by id from the source; unbind clears
 * them again. Subclass bindings call this constructor first and then bind their own views.
 */
package com.dorrator.video.ui.widget;

import androidx.cardview.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class ListCardView_ViewBinding<T extends ListCardView> implements Unbinder {
  protected T target;

  public ListCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mCardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mBlurImageView = finder.findRequiredViewAsType(source, R.id.blur_card_image, "field 'mBlurImageView'", ImageView.class);
    target.mImageView = finder.findRequiredViewAsType(source, R.id.card_image, "field 'mImageView'", ImageView.class);
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.card_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = finder.findRequiredViewAsType(source, R.id.card_description, "field 'mDescriptionText'", TextView.class);
    target.mFavoriteFlag = finder.findRequiredViewAsType(source, R.id.card_favorite_flag, "field 'mFavoriteFlag'", FavoriteCardFlagView.class);
    target.mNewFlag = finder.findRequiredViewAsType(source, R.id.card_new_flag, "field 'mNewFlag'", NewCardFlagView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a no-op; nulling target before clearing the fields is what
    // lets that check catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view references so the card no longer points at the views bound here.
    target.mCardView = null;
    target.mBlurImageView = null;
    target.mImageView = null;
    target.mTitleText = null;
    target.mDescriptionText = null;
    target.mFavoriteFlag = null;
    target.mNewFlag = null;
  }
}
