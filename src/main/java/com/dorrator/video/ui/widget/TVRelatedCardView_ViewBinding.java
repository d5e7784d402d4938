/*
 * Assigns the five bound view fields of a TVRelatedCardView from source by id and type when the
 * binding is built, and nulls them on unbind. A missing id or a wrong view class fails during
 * construction. unbind works only once; a second call throws IllegalStateException.
 */
package com.dorrator.video.ui.widget;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class TVRelatedCardView_ViewBinding<T extends TVRelatedCardView> implements Unbinder {
  protected T target;

  public TVRelatedCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCardLayout = finder.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardLayout'", ViewGroup.class);
    target.mContentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mImageView = finder.findRequiredViewAsType(source, R.id.card_image, "field 'mImageView'", ImageView.class);
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.card_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = finder.findRequiredViewAsType(source, R.id.card_description, "field 'mDescriptionText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before its fields are cleared, so any later unbind fails the check
    // instead of clearing again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardLayout = null;
    target.mContentContainer = null;
    target.mImageView = null;
    target.mTitleText = null;
    target.mDescriptionText = null;
  }
}
