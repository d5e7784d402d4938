/*
 * Implements ButterKnife's ViewBinder interface: binding a CategoriesFragment builds a
 * CategoriesFragment_ViewBinding, which looks up all its views at once.
 */
package com.dorrator.video.ui.mobile.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoriesFragment_ViewBinder
  implements ViewBinder<CategoriesFragment> {
  @Override
  public Unbinder bind(Finder finder, CategoriesFragment target, Object source) {
        return new CategoriesFragment_ViewBinding<>(target, finder, source);
      }
}
