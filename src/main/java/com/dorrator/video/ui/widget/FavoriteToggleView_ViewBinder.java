/*
 * Lets ButterKnife bind FavoriteToggleView by handing it a binding that fills the view's icon and
 * label fields.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoriteToggleView_ViewBinder implements ViewBinder<FavoriteToggleView> {
  @Override
  public Unbinder bind(Finder finder, FavoriteToggleView target, Object source) {
    return new FavoriteToggleView_ViewBinding<>(target, finder, source);
  }
}
