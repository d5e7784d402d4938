package com.dorrator.video.ui.tv.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.TVExpandableTextView;
import com.dorrator.video.ui.widget.TVScaleLabelImageButton;

public class TVMediaDetailsActivity_ViewBinding<T extends TVMediaDetailsActivity> implements Unbinder {
  protected T target;

  private View viewMediaDescription;

  private View viewMediaFavorite;

  private View viewMediaPlay;

  public TVMediaDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMediaImage = finder.a(source, R.id.media_image, "field 'mMediaImage'", ImageView.class);
    target.mProgressBar = finder.a(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mContentContainer = finder.a(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mMediaTitle = finder.a(source, R.id.media_title, "field 'mMediaTitle'", TextView.class);
    target.mMediaTime = finder.a(source, R.id.media_time, "field 'mMediaTime'", TextView.class);
    // The description is both a field and a click target, so this view is looked up once and then
    // cast to TVExpandableTextView.
    view = finder.a(source, R.id.media_description, "field 'mMediaDescription' and method 'onMediaDescriptionClicked'");
    target.mMediaDescription = finder.a(view, R.id.media_description, "field 'mMediaDescription'", TVExpandableTextView.class);
    viewMediaDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMediaDescriptionClicked(v);
      }
    });
    view = finder.a(source, R.id.btn_media_favorite, "field 'mMediaFavoriteButton' and method 'onMediaFavoriteClicked'");
    target.mMediaFavoriteButton = finder.a(view, R.id.btn_media_favorite, "field 'mMediaFavoriteButton'", TVScaleLabelImageButton.class);
    viewMediaFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMediaFavoriteClicked(v);
      }
    });
    // The play click calls onMediaPlayClicked, which does nothing while currentMedia is null.
    view = finder.a(source, R.id.btn_media_play, "field 'mMediaPlayButton' and method 'onMediaPlayClicked'");
    target.mMediaPlayButton = finder.a(view, R.id.btn_media_play, "field 'mMediaPlayButton'", TVScaleLabelImageButton.class);
    viewMediaPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMediaPlayClicked(v);
      }
    });
    target.mDocumentWarning = finder.a(source, R.id.document_warning, "field 'mDocumentWarning'", TextView.class);
    // The overlay container must be a ScrollView because the activity calls scrollTo on it.
    target.mFullDescriptionContainer = finder.a(source, R.id.media_full_description_container, "field 'mFullDescriptionContainer'", ScrollView.class);
    target.mFullDescription = finder.a(source, R.id.media_full_description, "field 'mFullDescription'", TextView.class);
  }
}
