/*
 * Finds the title TextView in source when constructed and stores it into the activity's
 * mTitleText. unbind clears it and rejects a second call.
 */
package com.dorrator.video.ui.tv.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class TVUserCollectionsGridActivity_ViewBinding<T extends TVUserCollectionsGridActivity> implements Unbinder {
  protected T target;

  public TVUserCollectionsGridActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if text_title is missing or is not a TextView; the quoted text names the field in that
    // error.
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeated unbind throw.
    this.target = null;

    target.mTitleText = null;
  }
}
