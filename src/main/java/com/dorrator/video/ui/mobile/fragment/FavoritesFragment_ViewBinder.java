/*
 * Hands Butter Knife's bind request for a FavoritesFragment to a new
 * FavoritesFragment_ViewBinding, which does the view lookups and serves as the Unbinder.
 */
package com.dorrator.video.ui.mobile.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FavoritesFragment_ViewBinder implements ViewBinder<FavoritesFragment> {
  @Override public Unbinder bind(Finder finder, FavoritesFragment target, Object source) {
    return new FavoritesFragment_ViewBinding<>(target, finder, source);
  }
}
