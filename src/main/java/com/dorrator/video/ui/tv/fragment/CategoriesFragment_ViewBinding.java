/*
 * Binds the six view fields of CategoriesFragment when its layout is inflated and clears them on
 * unbind. The constructor looks up each id in the source and assigns the view to the matching
 * field. onCreateView relies on this binding before it installs the focus listeners on
 * mBrowseFrameLayout. unbind sets all six fields back to null and works only once per binding.
 */
package com.dorrator.video.ui.tv.fragment;

import androidx.leanback.widget.BrowseFrameLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class CategoriesFragment_ViewBinding<T extends CategoriesFragment> implements Unbinder {
  protected T target;

  public CategoriesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of the wrong type throws here, before the
    // next field is bound.
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mContentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mCategoryTitle = finder.findRequiredViewAsType(source, R.id.category_title, "field 'mCategoryTitle'", TextView.class);
    target.mCategoryListView = finder.findRequiredViewAsType(source, R.id.category_list_view, "field 'mCategoryListView'", ListView.class);
    target.mBrowseFrameLayout = finder.findRequiredViewAsType(source, R.id.categories_browse_frame, "field 'mBrowseFrameLayout'", BrowseFrameLayout.class);
    target.mCategoryItemsPanel = finder.findRequiredViewAsType(source, R.id.category_items_container, "field 'mCategoryItemsPanel'", ViewGroup.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that runs later, such as the focus
    // listeners, must check them first.
    target.mProgressBar = null;
    target.mContentContainer = null;
    target.mCategoryTitle = null;
    target.mCategoryListView = null;
    target.mBrowseFrameLayout = null;
    target.mCategoryItemsPanel = null;
  }
}
