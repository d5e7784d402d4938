/*
 * ButterKnife uses this factory to bind TVMainActivity. It builds a TVMainActivity_ViewBinding,
 * which does the lookups in its constructor, and returns it as the Unbinder.
 */
package com.dorrator.video.ui.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVMainActivity_ViewBinder implements ViewBinder<TVMainActivity> {
  @Override
  public Unbinder bind(Finder finder, TVMainActivity target,
      Object source) {
    return new TVMainActivity_ViewBinding<>(target, finder, source);
  }
}
