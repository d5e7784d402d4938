/*
 * Factory used through ButterKnife's ViewBinder interface for PlayerMediaDescriptionView: bind
 * only constructs a PlayerMediaDescriptionView_ViewBinding, which performs the view lookups and
 * serves as the returned Unbinder.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerMediaDescriptionView_ViewBinder implements ViewBinder<PlayerMediaDescriptionView> {
  @Override public Unbinder bind(Finder finder, PlayerMediaDescriptionView target, Object source) {
    return new PlayerMediaDescriptionView_ViewBinding<>(target, finder, source);
  }
}
