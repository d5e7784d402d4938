package com.dorrator.video.ui.widget;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;

public class TVRelatedCardView_ViewBinding<T extends TVRelatedCardView> implements Unbinder {
  protected T target;

  public TVRelatedCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCardLayout = finder.a(source, R.id.card_layout, "field 'mCardLayout'", ViewGroup.class);
    target.mContentContainer = finder.a(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mImageView = finder.a(source, R.id.card_image, "field 'mImageView'", ImageView.class);
    target.mTitleText = finder.a(source, R.id.card_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = finder.a(source, R.id.card_description, "field 'mDescriptionText'", TextView.class);
  }
}
