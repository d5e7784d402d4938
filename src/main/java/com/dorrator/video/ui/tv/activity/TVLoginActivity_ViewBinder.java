/*
 * Hands ButterKnife a binding for a TVLoginActivity, built from the given finder and source.
 */
package com.dorrator.video.ui.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVLoginActivity_ViewBinder implements ViewBinder<TVLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, TVLoginActivity target, Object source) {
    return new TVLoginActivity_ViewBinding<>(target, finder, source);
  }
}
