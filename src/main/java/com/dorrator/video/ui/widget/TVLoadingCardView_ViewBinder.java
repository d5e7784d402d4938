/*
 * ButterKnife entry point for TVLoadingCardView: bind returns a TVLoadingCardView_ViewBinding that
 * fills the card's progress bar field.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVLoadingCardView_ViewBinder implements ViewBinder<TVLoadingCardView> {
  @Override public Unbinder bind(final Finder finder, final TVLoadingCardView target, Object source) {
    return new TVLoadingCardView_ViewBinding<>(target, finder, source);
  }
}
