/*
 * Assigns the fragment's no-content TextView and VerticalGridView from the given source view, and
 * unbind sets both back to null.
 */
package com.dorrator.video.ui.tv.fragment;

import androidx.leanback.widget.VerticalGridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class SVODRowsFragment_ViewBinding<T extends SVODRowsFragment> implements Unbinder {
  protected T target;

  public SVODRowsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type. The string
    // names the field in that error.
    target.mNoContentView = finder.findRequiredViewAsType(source, R.id.text_no_content_view, "field 'mNoContentView'", TextView.class);
    target.mVerticalGridView = finder.findRequiredViewAsType(source, R.id.container_list, "field 'mVerticalGridView'", VerticalGridView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoContentView = null;
    target.mVerticalGridView = null;
  }
}
