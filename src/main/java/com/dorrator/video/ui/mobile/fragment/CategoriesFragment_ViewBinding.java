/*
 * Looks up each view field of CategoriesFragment in the source when constructed, and clears the
 * fields again on unbind.
 */
package com.dorrator.video.ui.mobile.fragment;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.BreadcrumbView;
import com.dorrator.video.ui.widget.OfflineView;

public class CategoriesFragment_ViewBinding<T extends CategoriesFragment>
  implements Unbinder {
  protected T target;

  public CategoriesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type. A layout change therefore fails at bind time instead of leaving a
    // null field.
    target.mContentContainer = finder.findRequiredViewAsType(source, 
        R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mCategoryListContainer = finder.findRequiredViewAsType(source, 
        R.id.category_list_container, "field 'mCategoryListContainer'", ViewGroup.class);
    target.mOfflineView = finder.findRequiredViewAsType(source, 
        R.id.offline_view, "field 'mOfflineView'", OfflineView.class);
    target.mBreadcrumbView = finder.findRequiredViewAsType(source, 
        R.id.breadcrumb_view, "field 'mBreadcrumbView'", BreadcrumbView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, 
        R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once. target is nulled first, so a second call throws instead of
    // clearing again. After unbind the fragment's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentContainer = null;
    target.mCategoryListContainer = null;
    target.mOfflineView = null;
    target.mBreadcrumbView = null;
    target.mProgressBar = null;
  }
}
