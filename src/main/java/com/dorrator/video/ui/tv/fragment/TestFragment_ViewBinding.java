/*
 * Assigns TestFragment's recycler view by id from the given source, requiring a RecyclerView, and
 * nulls the field on unbind. Unbinding twice throws IllegalStateException because the first call
 * nulls target.
 */
package com.dorrator.video.ui.tv.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  protected T target;

  public TestFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
