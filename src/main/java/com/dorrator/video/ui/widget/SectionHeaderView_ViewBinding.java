/*
 * Binds a SectionHeaderView's title and more button, and routes clicks on the more button to the
 * target's onMoreButtonClicked. The more button is looked up once and serves as both the field and
 * the click source. It is kept so unbind can remove the listener.
 */
package com.dorrator.video.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.championship.video.R;

public class SectionHeaderView_ViewBinding<T extends SectionHeaderView> implements Unbinder {
  protected T target;

  private View moreButtonView;

  public SectionHeaderView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.section_header_title, "field 'mTitleText'", TextView.class);
    view = finder.findRequiredView(source, R.id.section_header_more, "field 'mMoreBtn' and method 'onMoreButtonClicked'");
    target.mMoreBtn = finder.castView(view, R.id.section_header_more, "field 'mMoreBtn'", TextView.class);
    moreButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself
    // after delivering one, so a burst of taps reaches onMoreButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreButtonClicked(clicked);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mMoreBtn = null;

    // Removing the listener stops later clicks from reaching a target whose fields are now null.
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}
