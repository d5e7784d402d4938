/*
 * Creates the SmallWidthImageListCardView_ViewBinding, which binds the card's views including the
 * progress bar, returned as an Unbinder.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmallWidthImageListCardView_ViewBinder implements ViewBinder<SmallWidthImageListCardView> {
  @Override public Unbinder bind(Finder finder, SmallWidthImageListCardView target, Object source) {
    return new SmallWidthImageListCardView_ViewBinding<>(target, finder, source);
  }
}
