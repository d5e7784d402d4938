/*
 * Butter Knife entry point for FullWidthImageListCardView: bind creates the view binding that
 * fills the card's fields and returns it as the Unbinder.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FullWidthImageListCardView_ViewBinder implements ViewBinder<FullWidthImageListCardView> {
  @Override
  public Unbinder bind(Finder finder, FullWidthImageListCardView target, Object source) {
    return new FullWidthImageListCardView_ViewBinding<>(target, finder, source);
  }
}
