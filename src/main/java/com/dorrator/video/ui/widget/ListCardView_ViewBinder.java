/*
 * Butter Knife entry point for ListCardView: bind creates the view binding that fills the card's
 * views and returns it as the Unbinder.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListCardView_ViewBinder implements ViewBinder<ListCardView> {
  @Override
  public Unbinder bind(Finder finder, ListCardView target, Object source) {
    return new ListCardView_ViewBinding<>(target, finder, source);
  }
}
