/*
 * Looks up the seven views ProfileFragment needs by id in the source, stores them in its fields,
 * and clears them all on unbind. Each lookup is required and typed, so a missing id or a view of
 * the wrong type fails binding at once. unbind may be called only once per binding.
 */
package com.dorrator.video.ui.tv.fragment;

import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  public ProfileFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is only used to describe the failure when the view is missing or of
    // the wrong type.
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mContentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mProfileTitle = finder.findRequiredViewAsType(source, R.id.profile_title, "field 'mProfileTitle'", TextView.class);
    target.mProfileRecyclerView = finder.findRequiredViewAsType(source, R.id.profile_recycler_view, "field 'mProfileRecyclerView'", RecyclerView.class);
    target.mBrowseFrameLayout = finder.findRequiredViewAsType(source, R.id.profile_browse_frame, "field 'mBrowseFrameLayout'", BrowseFrameLayout.class);
    target.mProfileItemsPanel = finder.findRequiredViewAsType(source, R.id.profile_items_container, "field 'mProfileItemsPanel'", ViewGroup.class);
    target.mAppVersionNumber = finder.findRequiredViewAsType(source, R.id.app_version_number, "field 'mAppVersionNumber'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled the first time; clearing the fields drops
    // the fragment's references to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mContentContainer = null;
    target.mProfileTitle = null;
    target.mProfileRecyclerView = null;
    target.mBrowseFrameLayout = null;
    target.mProfileItemsPanel = null;
    target.mAppVersionNumber = null;
  }
}
