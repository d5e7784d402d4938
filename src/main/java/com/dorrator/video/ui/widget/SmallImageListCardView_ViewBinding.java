/*
 * Binds the ListCardView fields through the parent binding, then binds the now-playing label by id
 * and type, failing if that view is missing.
 */
package com.dorrator.video.ui.widget;

import android.widget.TextView;

import butterknife.internal.Finder;

import com.championship.video.R;

public class SmallImageListCardView_ViewBinding<T extends SmallImageListCardView> extends ListCardView_ViewBinding<T> {
  public SmallImageListCardView_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mNowPlayingText = finder.findRequiredViewAsType(source, R.id.card_now_playing, "field 'mNowPlayingText'", TextView.class);
  }
}
