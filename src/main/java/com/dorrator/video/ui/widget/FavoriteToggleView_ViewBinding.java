/*
 * Finds the icon and label by id in the source and assigns them to the target's fields; unbind
 * clears those fields and drops the target.
 */
package com.dorrator.video.ui.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class FavoriteToggleView_ViewBinding<T extends FavoriteToggleView> implements Unbinder {
  protected T target;

  public FavoriteToggleView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so
    // binding is all or nothing.
    target.mFavoriteIcon = finder.findRequiredViewAsType(source, R.id.favorite_icon, "field 'mFavoriteIcon'", ImageView.class);
    target.mFavoriteLabel = finder.findRequiredViewAsType(source, R.id.favorite_label, "field 'mFavoriteLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavoriteIcon = null;
    target.mFavoriteLabel = null;
  }
}
