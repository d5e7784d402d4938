/*
 * Fills the six view fields of a TVAccountCardView from the source by id, and clears them again on
 * unbind. Each lookup is required, so a layout missing any of these ids fails during binding
 * rather than at first use.
 */
package com.dorrator.video.ui.widget;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class TVAccountCardView_ViewBinding<T extends TVAccountCardView> implements Unbinder {
  protected T target;

  public TVAccountCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCardLayout = finder.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardLayout'", ViewGroup.class);
    target.mCardImage = finder.findRequiredViewAsType(source, R.id.card_image, "field 'mCardImage'", ImageView.class);
    target.mCardNoImageTitle = finder.findRequiredViewAsType(source, R.id.card_no_image_title, "field 'mCardNoImageTitle'", TextView.class);
    target.mCardTitle = finder.findRequiredViewAsType(source, R.id.card_title, "field 'mCardTitle'", TextView.class);
    target.mCardDescription = finder.findRequiredViewAsType(source, R.id.card_description, "field 'mCardDescription'", TextView.class);
    target.mAddLayout = finder.findRequiredViewAsType(source, R.id.card_add_layout, "field 'mAddLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled on the first. The fields are then set to
    // null so the card no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardLayout = null;
    target.mCardImage = null;
    target.mCardNoImageTitle = null;
    target.mCardTitle = null;
    target.mCardDescription = null;
    target.mAddLayout = null;
  }
}
