/*
 * Binds the browse-fragment container and progress bar of TVMainActivity by id, and clears both in
 * unbind. Neither view gets a listener, so nothing besides the target is kept for later.
 */
package com.dorrator.video.ui.tv.activity;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class TVMainActivity_ViewBinding<T extends TVMainActivity> implements Unbinder {
  protected T target;

  public TVMainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBrowseFragmentLayout = finder.findRequiredViewAsType(source, R.id.browse_fragment_layout, "field 'mBrowseFragmentLayout'", ViewGroup.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrowseFragmentLayout = null;
    target.mProgressBar = null;
  }
}
