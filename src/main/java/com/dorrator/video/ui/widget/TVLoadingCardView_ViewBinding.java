/*
 * Sets the progress bar field of a TVLoadingCardView from its required id on bind, and clears it
 * on unbind.
 */
package com.dorrator.video.ui.widget;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class TVLoadingCardView_ViewBinding<T extends TVLoadingCardView> implements Unbinder {
  protected T target;

  public TVLoadingCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
