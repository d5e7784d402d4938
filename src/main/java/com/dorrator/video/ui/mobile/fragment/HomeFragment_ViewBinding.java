/*
 * Binds HomeFragment's four view fields to views found by id in source, and clears them again on
 * unbind. The target reference doubles as a guard: once unbind nulls it, a second unbind throws.
 */
package com.dorrator.video.ui.mobile.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.NoContentView;
import com.dorrator.video.ui.widget.OfflineView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find a view of the given type; the quoted field name goes into the error
    // when the id is absent or the view has another type.
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_reresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOfflineView = finder.findRequiredViewAsType(source, R.id.offline_view, "field 'mOfflineView'", OfflineView.class);
    target.mNoContentView = finder.findRequiredViewAsType(source, R.id.no_content_view, "field 'mNoContentView'", NoContentView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these views until they are bound again.
    target.mSwipeRefreshLayout = null;
    target.mOfflineView = null;
    target.mNoContentView = null;
    target.mRecyclerView = null;
  }
}
