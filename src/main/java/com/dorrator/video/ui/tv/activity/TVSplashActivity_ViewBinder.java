/*
 * Butter Knife binder for TVSplashActivity. bind builds a TVSplashActivity_ViewBinding, which
 * finds the activity's views in source, and returns it as the Unbinder.
 */
package com.dorrator.video.ui.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVSplashActivity_ViewBinder
  implements ViewBinder<TVSplashActivity> {
  @Override
  public Unbinder bind(Finder finder, TVSplashActivity target, Object source) {
    return new TVSplashActivity_ViewBinding<>(target, finder, source);
  }
}
