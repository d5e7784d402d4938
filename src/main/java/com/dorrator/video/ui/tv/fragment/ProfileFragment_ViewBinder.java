/*
 * Lets the view-binding library bind a ProfileFragment by building a ProfileFragment_ViewBinding
 * for the given target and source, returned as its Unbinder.
 */
package com.dorrator.video.ui.tv.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileFragment target, Object source) {
    return new ProfileFragment_ViewBinding<>(target, finder, source);
  }
}
