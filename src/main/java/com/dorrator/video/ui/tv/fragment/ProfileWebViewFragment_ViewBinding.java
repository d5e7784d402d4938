/*
 * Finds the title and description TextViews in source and assigns them to the target fragment. It
 * keeps the target so that unbind can clear both fields later.
 */
package com.dorrator.video.ui.tv.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class ProfileWebViewFragment_ViewBinding<T extends ProfileWebViewFragment>
    implements Unbinder {
  protected T target;

  public ProfileWebViewFragment_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a missing id or a wrong view type fails binding, and the
    // quoted field name appears in that error.
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = finder.findRequiredViewAsType(source, R.id.text_description, "field 'mDescriptionText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the stored target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDescriptionText = null;
  }
}
