/*
 * Looks up the four child views of an OfflineToggleView by id in the given source, assigns them to
 * its annotated fields, and clears them again on unbind. findRequiredViewAsType fails when a view
 * is missing or has another type, and the description string names the affected field in that
 * error.
 */
package com.dorrator.video.ui.widget;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class OfflineToggleView_ViewBinding<T extends OfflineToggleView> implements Unbinder {
  protected T target;

  public OfflineToggleView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIconView = finder.findRequiredViewAsType(source, R.id.icon_view, "field 'mIconView'", ImageView.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", DonutProgressView.class);
    target.mIndeterminateProgressView = finder.findRequiredViewAsType(source, R.id.indeterminate_progress_view, "field 'mIndeterminateProgressView'", ProgressBar.class);
    target.mTextView = finder.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: the target reference is dropped on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mProgressView = null;
    target.mIndeterminateProgressView = null;
    target.mTextView = null;
  }
}
