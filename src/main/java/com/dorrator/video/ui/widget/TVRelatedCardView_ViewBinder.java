/*
 * Creates the TVRelatedCardView binding, which looks up the card's views in source; the returned
 * Unbinder clears them.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVRelatedCardView_ViewBinder implements ViewBinder<TVRelatedCardView> {
  @Override
  public Unbinder bind(Finder finder, TVRelatedCardView target, Object source) {
    return new TVRelatedCardView_ViewBinding<>(target, finder, source);
  }
}
