/*
 * Creates the SectionHeaderView_ViewBinding that binds the header's views and more-button click,
 * returned as the Unbinder that undoes both.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SectionHeaderView_ViewBinder implements ViewBinder<SectionHeaderView> {
  @Override public Unbinder bind(Finder finder, SectionHeaderView target, Object source) {
    return new SectionHeaderView_ViewBinding<>(target, finder, source);
  }
}
