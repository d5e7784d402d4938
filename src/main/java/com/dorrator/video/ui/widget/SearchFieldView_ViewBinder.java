/*
 * Creates the SearchFieldView_ViewBinding that assigns the field's EditText, returned as the
 * Unbinder that later clears it.
 */
package com.dorrator.video.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFieldView_ViewBinder implements ViewBinder<SearchFieldView> {
  @Override public Unbinder bind(Finder finder, SearchFieldView target, Object source) {
    return new SearchFieldView_ViewBinding<>(target, finder, source);
  }
}
