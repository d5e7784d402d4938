/*
 * Assigns SearchFragment's progress bar and no-results text view by looking up their ids in the
 * given source, and nulls them again on unbind. findRequiredViewAsType fails when a view is
 * missing or has the wrong type. Calling unbind a second time throws because target is already
 * null.
 */
package com.dorrator.video.ui.tv.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  public SearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoResultsView = finder.findRequiredViewAsType(source, R.id.text_no_results_view, "field 'mNoResultsView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mNoResultsView = null;
  }
}
