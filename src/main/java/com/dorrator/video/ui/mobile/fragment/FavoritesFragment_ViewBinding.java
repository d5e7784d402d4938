package com.dorrator.video.ui.mobile.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.OfflineView;

// Generated code from Butter Knife. Do not modify!
public class FavoritesFragment_ViewBinding<T extends FavoritesFragment> implements Unbinder {
  protected T target;

  public FavoritesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is looked up by id and cast to its field type, and the string names the field in
    // the lookup failure message.
    target.mSwipeRefreshLayout = finder.a(source, R.id.swipe_reresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOfflineView = finder.a(source, R.id.offline_view, "field 'mOfflineView'", OfflineView.class);
    target.mRecyclerView = finder.a(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  }
