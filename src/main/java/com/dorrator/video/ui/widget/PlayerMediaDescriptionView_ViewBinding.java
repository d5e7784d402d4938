package com.dorrator.video.ui.widget;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class PlayerMediaDescriptionView_ViewBinding<T extends PlayerMediaDescriptionView> implements Unbinder {
  protected T target;

  public PlayerMediaDescriptionView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleText = finder.a(source, R.id.item_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = finder.a(source, R.id.item_description, "field 'mDescriptionText'", ExpandableTextView.class);
    target.mDurationText = finder.a(source, R.id.item_duration, "field 'mDurationText'", TextView.class);
    target.mOfflineToggle = finder.a(source, R.id.view_offline_toggle, "field 'mOfflineToggle'", OfflineToggleView.class);
    target.mFavoriteToggle = finder.a(source, R.id.view_favorite_toggle, "field 'mFavoriteToggle'", FavoriteToggleView.class);
  }
}
