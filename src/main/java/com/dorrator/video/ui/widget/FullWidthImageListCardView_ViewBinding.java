/*
 * Finds the card's views by id in the source and assigns them to the target. The base class binds
 * the shared card views first, then the offline-remove icon and progress bar are bound. A missing
 * view or one of another type makes findRequiredViewAsType throw.
 */
package com.dorrator.video.ui.widget;

import android.widget.ImageView;

import butterknife.internal.Finder;

import com.championship.video.R;

public class FullWidthImageListCardView_ViewBinding<T extends FullWidthImageListCardView> extends ListCardView_ViewBinding<T> {
  public FullWidthImageListCardView_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mOfflineRemoveIcon = finder.findRequiredViewAsType(source, R.id.item_offline_remove_icon, "field 'mOfflineRemoveIcon'", ImageView.class);
    target.mViewedProgressView = finder.findRequiredViewAsType(source, R.id.card_item_viewed_progress, "field 'mViewedProgressView'", SimpleHorizontalProgressBarView.class);
  }
}
