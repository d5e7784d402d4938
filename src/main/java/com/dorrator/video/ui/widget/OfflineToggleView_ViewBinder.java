/*
 * Factory used through ButterKnife's ViewBinder interface: bind only constructs an
 * OfflineToggleView_ViewBinding, which performs the view lookups and is returned as the Unbinder.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfflineToggleView_ViewBinder implements ViewBinder<OfflineToggleView> {
  @Override public Unbinder bind(Finder finder, OfflineToggleView target, Object source) {
    return new OfflineToggleView_ViewBinding<>(target, finder, source);
  }
}
