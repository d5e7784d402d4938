/*
 * ButterKnife entry point for TVMainCardView: bind returns a TVMainCardView_ViewBinding for the
 * given card and source.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVMainCardView_ViewBinder implements ViewBinder<TVMainCardView> {
  @Override public Unbinder bind(final Finder finder, final TVMainCardView target, Object source) {
    return new TVMainCardView_ViewBinding<>(target, finder, source);
  }
}
