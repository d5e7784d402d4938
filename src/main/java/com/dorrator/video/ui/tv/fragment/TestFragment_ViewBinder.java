/*
 * Creates a TestFragment_ViewBinding for a fragment and view source, which fills the recycler view
 * field and returns the Unbinder that clears it.
 */
package com.dorrator.video.ui.tv.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestFragment_ViewBinder implements ViewBinder<TestFragment> {
  @Override public Unbinder bind(Finder finder, TestFragment target, Object source) {
    return new TestFragment_ViewBinding<>(target, finder, source);
  }
}
