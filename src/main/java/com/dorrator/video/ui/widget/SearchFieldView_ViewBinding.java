/*
 * Looks up the search EditText by id and type and assigns it to the target, failing there if it is
 * missing; unbind nulls it and throws if called a second time.
 */
package com.dorrator.video.ui.widget;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class SearchFieldView_ViewBinding<T extends SearchFieldView> implements Unbinder {
  protected T target;

  public SearchFieldView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchText = finder.findRequiredViewAsType(source, R.id.edit_text_search, "field 'mSearchText'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchText = null;
  }
}
