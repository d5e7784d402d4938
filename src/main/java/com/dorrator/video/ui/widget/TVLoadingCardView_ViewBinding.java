package com.dorrator.video.ui.widget;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

/**
 * Assigns the progress bar found in the inflated loading layout to the card.
 */
public class TVLoadingCardView_ViewBinding<T extends TVLoadingCardView> implements Unbinder {
  protected T target;

  public TVLoadingCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mProgressBar = finder.a(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }
}
