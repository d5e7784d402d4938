package com.dorrator.video.ui.widget;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

/**
 * Looks up each annotated view by id in the inflated layout and assigns it to the card's field.
 * The quoted names label the field in lookup errors.
 */
public class TVAccountCardView_ViewBinding<T extends TVAccountCardView> implements Unbinder {
  protected T target;

  public TVAccountCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCardLayout = finder.a(source, R.id.card_layout, "field 'mCardLayout'", ViewGroup.class);
    target.mCardImage = finder.a(source, R.id.card_image, "field 'mCardImage'", ImageView.class);
    target.mCardNoImageTitle = finder.a(source, R.id.card_no_image_title, "field 'mCardNoImageTitle'", TextView.class);
    target.mCardTitle = finder.a(source, R.id.card_title, "field 'mCardTitle'", TextView.class);
    target.mCardDescription = finder.a(source, R.id.card_description, "field 'mCardDescription'", TextView.class);
    target.mAddLayout = finder.a(source, R.id.card_add_layout, "field 'mAddLayout'", ViewGroup.class);
  }
}
