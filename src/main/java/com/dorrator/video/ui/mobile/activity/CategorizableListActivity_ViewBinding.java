/*
 * Assigns the toolbar, recycler view and progress bar fields of the activity from the source's
 * views, and sets them back to null on unbind.
 */
package com.dorrator.video.ui.mobile.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class CategorizableListActivity_ViewBinding<T extends CategorizableListActivity>
  implements Unbinder
{
  protected T target;

  public CategorizableListActivity_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup is required, so the layout must contain all three ids with matching view types
    // or binding fails.
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
  }
}
