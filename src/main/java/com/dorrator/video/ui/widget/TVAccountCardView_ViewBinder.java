/*
 * ButterKnife entry point for TVAccountCardView: bind creates a TVAccountCardView_ViewBinding that
 * fills the card's six view fields from the given source.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVAccountCardView_ViewBinder implements ViewBinder<TVAccountCardView> {
  @Override public Unbinder bind(final Finder finder, final TVAccountCardView target, Object source) {
    return new TVAccountCardView_ViewBinding<>(target, finder, source);
  }
}
