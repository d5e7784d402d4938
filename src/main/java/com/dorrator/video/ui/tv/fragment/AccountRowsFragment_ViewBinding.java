package com.dorrator.video.ui.tv.fragment;

import android.support.v17.leanback.widget.VerticalGridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class AccountRowsFragment_ViewBinding<T extends AccountRowsFragment> implements Unbinder {
  protected T target;

  public AccountRowsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The grid must exist in the source view with id container_list, or the finder lookup fails.
    target.mVerticalGridView = finder.a(source, R.id.container_list, "field 'mVerticalGridView'", VerticalGridView.class);
  }
}
