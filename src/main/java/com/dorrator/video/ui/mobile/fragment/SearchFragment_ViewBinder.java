/*
 * Hands ButterKnife a SearchFragment_ViewBinding that finds the fragment's two views in source and
 * can later clear them.
 */
package com.dorrator.video.ui.mobile.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFragment_ViewBinder implements ViewBinder<SearchFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchFragment target, Object source) {
    return new SearchFragment_ViewBinding<>(target, finder, source);
  }
}
