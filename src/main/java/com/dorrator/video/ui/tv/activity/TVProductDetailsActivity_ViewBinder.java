/*
 * Hands ButterKnife a new TVProductDetailsActivity_ViewBinding for the target, which performs all
 * lookups and serves as the Unbinder.
 */
package com.dorrator.video.ui.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVProductDetailsActivity_ViewBinder implements ViewBinder<TVProductDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, TVProductDetailsActivity target, Object source) {
    return new TVProductDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
