/*
 * Creates the SmallImageListCardView_ViewBinding, which binds the ListCardView fields and then the
 * now-playing label, returned as the Unbinder.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmallImageListCardView_ViewBinder implements ViewBinder<SmallImageListCardView> {
  @Override public Unbinder bind(Finder finder, SmallImageListCardView target, Object source) {
    return new SmallImageListCardView_ViewBinding<>(target, finder, source);
  }
}
