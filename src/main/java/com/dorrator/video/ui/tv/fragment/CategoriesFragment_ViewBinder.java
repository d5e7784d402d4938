/*
 * Gives ButterKnife a factory for CategoriesFragment; each bind call creates a
 * CategoriesFragment_ViewBinding, which does the view lookups.
 */
package com.dorrator.video.ui.tv.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoriesFragment_ViewBinder implements ViewBinder<CategoriesFragment> {
  @Override
  public Unbinder bind(Finder finder, CategoriesFragment target, Object source) {
    return new CategoriesFragment_ViewBinding<>(target, finder, source);
  }
}
