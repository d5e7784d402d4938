/*
 * ButterKnife calls this to bind TVMediaDetailsActivity. It returns a new
 * TVMediaDetailsActivity_ViewBinding as the Unbinder, and that binding's constructor performs the
 * lookups.
 */
package com.dorrator.video.ui.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVMediaDetailsActivity_ViewBinder implements ViewBinder<TVMediaDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, TVMediaDetailsActivity target,
      Object source) {
    return new TVMediaDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
