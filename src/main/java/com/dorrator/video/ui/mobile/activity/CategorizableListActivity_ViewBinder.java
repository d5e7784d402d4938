/*
 * For each bind request, creates a view binding that looks up the activity's views in the given
 * source through the finder.
 */
package com.dorrator.video.ui.mobile.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategorizableListActivity_ViewBinder
  implements ViewBinder<CategorizableListActivity>
{
  @Override
  public Unbinder bind(final Finder finder, CategorizableListActivity target, Object source)
  {
    return new CategorizableListActivity_ViewBinding<>(target, finder, source);
  }
}
