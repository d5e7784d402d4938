/*
 * Adapts LoginActivity to the view-binding entry point by building a LoginActivity_ViewBinding,
 * which is returned as the Unbinder that later undoes it.
 */
package com.dorrator.video.ui.mobile.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
