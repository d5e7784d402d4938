/*
 * Looks up the fragment's three views by id in the source and stores them in its fields.
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind clears the same
 * fields.
 */
package com.dorrator.video.ui.mobile.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.OfflineView;

// Generated code from Butter Knife. Do not modify!
public class FavoritesFragment_ViewBinding<T extends FavoritesFragment> implements Unbinder {
  protected T target;

  public FavoritesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_reresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOfflineView = finder.findRequiredViewAsType(source, R.id.offline_view, "field 'mOfflineView'", OfflineView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mOfflineView = null;
    target.mRecyclerView = null;
  }
}
