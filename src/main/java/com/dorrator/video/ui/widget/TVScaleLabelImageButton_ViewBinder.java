/*
 * Creates the binding that fills the icon and label fields of a TVScaleLabelImageButton from
 * source; the returned Unbinder clears them.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TVScaleLabelImageButton_ViewBinder implements ViewBinder<TVScaleLabelImageButton> {
  @Override
  public Unbinder bind(Finder finder, TVScaleLabelImageButton target, Object source) {
    return new TVScaleLabelImageButton_ViewBinding<>(target, finder, source);
  }
}
