/*
 * Binds every view field of TVMediaDetailsActivity by id and wires the description, favorite and
 * play views to the activity's click handlers. Each lookup throws from the Finder if the id is
 * missing or the view has the wrong type, so the layout must contain all eleven ids. The three
 * clickable views are also kept here so unbind can remove their listeners after nulling the
 * activity's fields.
 */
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

  /**
   * References to the views that have listeners; only unbind needs them.
   */
  private View viewMediaDescription;

  private View viewMediaFavorite;

  private View viewMediaPlay;

  /**
   * target is final so the listeners below can capture it.
   */
  public TVMediaDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMediaImage = finder.findRequiredViewAsType(source, R.id.media_image, "field 'mMediaImage'", ImageView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mContentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mMediaTitle = finder.findRequiredViewAsType(source, R.id.media_title, "field 'mMediaTitle'", TextView.class);
    target.mMediaTime = finder.findRequiredViewAsType(source, R.id.media_time, "field 'mMediaTime'", TextView.class);
    // Found untyped first and then cast, so the same reference serves both the field and the
    // stored listener view.
    view = finder.findRequiredView(source, R.id.media_description, "field 'mMediaDescription' and method 'onMediaDescriptionClicked'");
    target.mMediaDescription = finder.castView(view, R.id.media_description, "field 'mMediaDescription'", TVExpandableTextView.class);
    viewMediaDescription = view;
    // Debounced: a click that arrives while another is still being handled is dropped, so one
    // press calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMediaDescriptionClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_media_favorite, "field 'mMediaFavoriteButton' and method 'onMediaFavoriteClicked'");
    target.mMediaFavoriteButton = finder.castView(view, R.id.btn_media_favorite, "field 'mMediaFavoriteButton'", TVScaleLabelImageButton.class);
    viewMediaFavorite = view;
    // Favorite clicks go through the same debounce, which keeps a quick double press from toggling
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMediaFavoriteClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_media_play, "field 'mMediaPlayButton' and method 'onMediaPlayClicked'");
    target.mMediaPlayButton = finder.castView(view, R.id.btn_media_play, "field 'mMediaPlayButton'", TVScaleLabelImageButton.class);
    viewMediaPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMediaPlayClicked(v);
      }
    });
    target.mDocumentWarning = finder.findRequiredViewAsType(source, R.id.document_warning, "field 'mDocumentWarning'", TextView.class);
    target.mFullDescriptionContainer = finder.findRequiredViewAsType(source, R.id.media_full_description_container, "field 'mFullDescriptionContainer'", ScrollView.class);
    target.mFullDescription = finder.findRequiredViewAsType(source, R.id.media_full_description, "field 'mFullDescription'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaImage = null;
    target.mProgressBar = null;
    target.mContentContainer = null;
    target.mMediaTitle = null;
    target.mMediaTime = null;
    target.mMediaDescription = null;
    target.mMediaFavoriteButton = null;
    target.mMediaPlayButton = null;
    target.mDocumentWarning = null;
    target.mFullDescriptionContainer = null;
    target.mFullDescription = null;

    // Listeners are detached so the views stop referencing the activity they capture.
    viewMediaDescription.setOnClickListener(null);
    viewMediaDescription = null;
    viewMediaFavorite.setOnClickListener(null);
    viewMediaFavorite = null;
    viewMediaPlay.setOnClickListener(null);
    viewMediaPlay = null;
  }
}
