/*
 * Binds the ListCardView fields through the parent binding, then binds the viewed-progress bar by
 * id, requiring it to be a SimpleHorizontalProgressBarView.
 */
package com.dorrator.video.ui.widget;

import butterknife.internal.Finder;

import com.championship.video.R;

public class SmallWidthImageListCardView_ViewBinding<T extends SmallWidthImageListCardView> extends ListCardView_ViewBinding<T> {
  public SmallWidthImageListCardView_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mViewedProgressView = finder.findRequiredViewAsType(source, R.id.card_item_viewed_progress, "field 'mViewedProgressView'", SimpleHorizontalProgressBarView.class);
  }
}
