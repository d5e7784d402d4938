/*
 * Hands ButterKnife a HomeFragment_ViewBinding that looks up the fragment's views in source and
 * can later clear them.
 */
package com.dorrator.video.ui.mobile.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
