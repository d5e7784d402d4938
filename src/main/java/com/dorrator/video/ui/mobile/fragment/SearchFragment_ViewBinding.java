/*
 * Sets SearchFragment's offline view and list fields from views found by id in source, and nulls
 * them on unbind; after the first unbind the target is gone and a second call throws.
 */
package com.dorrator.video.ui.mobile.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.OfflineView;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  public SearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type fails here, naming the field in the error.
    target.mOfflineView = finder.findRequiredViewAsType(source, R.id.offline_view, "field 'mOfflineView'", OfflineView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOfflineView = null;
    target.mRecyclerView = null;
  }
}
