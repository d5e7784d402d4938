/*
 * Butter Knife binder for TVUserCollectionsGridActivity. bind creates a
 * TVUserCollectionsGridActivity_ViewBinding over source, which fills the title field, and returns
 * it for later unbinding.
 */
package com.dorrator.video.ui.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVUserCollectionsGridActivity_ViewBinder
  implements ViewBinder<TVUserCollectionsGridActivity> {
  @Override
  public Unbinder bind(Finder finder, TVUserCollectionsGridActivity target, Object source) {
    return new TVUserCollectionsGridActivity_ViewBinding<>(target, finder, source);
  }
}
