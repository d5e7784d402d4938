/*
 * Lets Butter Knife bind a ProfileWebViewFragment by returning a new
 * ProfileWebViewFragment_ViewBinding, which does the view lookups and later serves as the
 * Unbinder.
 */
package com.dorrator.video.ui.tv.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileWebViewFragment_ViewBinder
    implements ViewBinder<ProfileWebViewFragment> {
  @Override
  public Unbinder bind(final Finder finder, final ProfileWebViewFragment target,
      Object source) {
    return new ProfileWebViewFragment_ViewBinding<>(target,
        finder, source);
  }
}
