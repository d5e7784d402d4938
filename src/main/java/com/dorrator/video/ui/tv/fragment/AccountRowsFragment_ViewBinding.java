/*
 * Binds AccountRowsFragment's grid field for ButterKnife and clears it again. The constructor
 * looks up container_list in the source and fails if the view is missing or is not a
 * VerticalGridView. unbind sets the field to null and may be called only once.
 */
package com.dorrator.video.ui.tv.fragment;

import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class AccountRowsFragment_ViewBinding<T extends AccountRowsFragment> implements Unbinder {
  protected T target;

  public AccountRowsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mVerticalGridView = finder.findRequiredViewAsType(source, R.id.container_list, "field 'mVerticalGridView'", VerticalGridView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalGridView = null;
  }
}
