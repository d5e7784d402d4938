/*
 * ButterKnife view binder that creates an SVODRowsFragment_ViewBinding, which finds and assigns
 * the fragment's two bound views.
 */
package com.dorrator.video.ui.tv.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SVODRowsFragment_ViewBinder implements ViewBinder<SVODRowsFragment> {
  @Override
  public Unbinder bind(Finder finder, SVODRowsFragment target, Object source) {
    return new SVODRowsFragment_ViewBinding<>(target, finder, source);
  }
}
