/*
 * Implements ButterKnife's ViewBinder interface: binding a CategoryListFragment creates a
 * CategoryListFragment_ViewBinding, which finds its views and wires up the view-all click.
 */
package com.dorrator.video.ui.mobile.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryListFragment_ViewBinder
  implements ViewBinder<CategoryListFragment> {
  @Override
  public Unbinder bind(Finder finder, CategoryListFragment target, Object source) {
        return new CategoryListFragment_ViewBinding<>(target, finder, source);
      }
}
