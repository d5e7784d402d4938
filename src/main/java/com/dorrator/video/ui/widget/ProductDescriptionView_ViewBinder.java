/*
 * Creates the ProductDescriptionView_ViewBinding that assigns the target's view fields, returned
 * as the Unbinder that later clears them.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDescriptionView_ViewBinder implements ViewBinder<ProductDescriptionView> {
  @Override public Unbinder bind(Finder finder, ProductDescriptionView target, Object source) {
    return new ProductDescriptionView_ViewBinding<>(target, finder, source);
  }
}
