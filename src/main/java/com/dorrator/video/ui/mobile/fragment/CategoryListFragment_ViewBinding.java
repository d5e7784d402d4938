/*
 * When constructed, finds the list container, recycler, view-all button and spinner of
 * CategoryListFragment and connects the button's click to onViewAllClicked. unbind nulls the
 * fields again.
 */
package com.dorrator.video.ui.mobile.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.championship.video.R;

public class CategoryListFragment_ViewBinding<T extends CategoryListFragment>
  implements Unbinder {
  protected T target;

  /**
   * Holds the button that was found for both the field and the click method.
   */
  private View viewAllView;

  public CategoryListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mListContainer = finder.findRequiredViewAsType(source, 
        R.id.category_list_container, "field 'mListContainer'", ViewGroup.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, 
        R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The button is found once and then cast, so a single lookup serves both the field and the
    // listener. A missing id fails with a message naming both.
    View view = finder.findRequiredView(source, 
        R.id.btn_view_all, "field 'mViewAllButton' and method 'onViewAllClicked'");
    target.mViewAllButton = finder.castView(view, 
        R.id.btn_view_all, "field 'mViewAllButton'", Button.class);
    viewAllView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls onViewAllClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewAllClicked(clickedView);
      }
    });
    target.mProgressBar = finder.findRequiredViewAsType(source, 
        R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mRecyclerView = null;
    target.mViewAllButton = null;
    target.mProgressBar = null;
  }
}
