/*
 * Assigns the five child views of a PlayerMediaDescriptionView, found by id in the source, to its
 * fields, and clears them on unbind. findRequiredViewAsType fails when a view is missing or has
 * another type, and its message names the field. The target calls ButterKnife.bind right after
 * inflating, so these fields are set before any listeners are attached.
 */
package com.dorrator.video.ui.widget;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class PlayerMediaDescriptionView_ViewBinding<T extends PlayerMediaDescriptionView> implements Unbinder {
  protected T target;

  public PlayerMediaDescriptionView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleText = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = finder.findRequiredViewAsType(source, R.id.item_description, "field 'mDescriptionText'", ExpandableTextView.class);
    target.mDurationText = finder.findRequiredViewAsType(source, R.id.item_duration, "field 'mDurationText'", TextView.class);
    target.mOfflineToggle = finder.findRequiredViewAsType(source, R.id.view_offline_toggle, "field 'mOfflineToggle'", OfflineToggleView.class);
    target.mFavoriteToggle = finder.findRequiredViewAsType(source, R.id.view_favorite_toggle, "field 'mFavoriteToggle'", FavoriteToggleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDescriptionText = null;
    target.mDurationText = null;
    target.mOfflineToggle = null;
    target.mFavoriteToggle = null;
  }
}
