package com.dorrator.video.ui.tv.activity;

import android.support.v17.leanback.widget.BrowseFrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.SimpleHorizontalProgressBarView;
import com.dorrator.video.ui.widget.TVExpandableTextView;
import com.dorrator.video.ui.widget.TVScaleLabelImageButton;

public class TVProductDetailsActivity_ViewBinding<T extends TVProductDetailsActivity> implements Unbinder {
  protected T target;
  private View productDescriptionView;
  private View productFavoriteView;
  private View mediaDescriptionView;
  private View mediaPlayView;
  private View mediaFavoriteView;

  public TVProductDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.mProductImage = finder.a(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProgressBar = finder.a(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mContentContainer = finder.a(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mProductTitle = finder.a(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    view = finder.a(source, R.id.product_description, "field 'mProductDescription' and method 'onProductDescriptionClicked'");
    target.mProductDescription = finder.castView(view, R.id.product_description, "field 'mProductDescription'", TVExpandableTextView.class);
    productDescriptionView = view;
    // A debouncing listener drops a click that arrives too soon after the previous one, so a
    // repeated press does not open the overlay or toggle a favorite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductDescriptionClicked(p0);
      }
    });

    view = finder.a(source, R.id.btn_product_favorite, "field 'mProductFavoriteButton' and method 'onProductFavoriteClicked'");
    target.mProductFavoriteButton = finder.castView(view, R.id.btn_product_favorite, "field 'mProductFavoriteButton'", TVScaleLabelImageButton.class);
    productFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductFavoriteClicked(p0);
      }
    });
    // The ids here must match tv_activity_product_details. A missing or wrongly typed view fails
    // the lookup while the activity is binding.
    target.mRecyclerView = finder.a(source, R.id.recycler_view, "field 'mRecyclerView'", ListView.class);
    target.mMediaImageContainer = finder.a(source, R.id.media_image_container, "field 'mMediaImageContainer'", ViewGroup.class);
    target.mMediaImage = finder.a(source, R.id.media_image, "field 'mMediaImage'", ImageView.class);
    target.mMediaViewedProgress = finder.a(source, R.id.media_viewed_progress, "field 'mMediaViewedProgress'", SimpleHorizontalProgressBarView.class);
    target.mMediaTitle = finder.a(source, R.id.media_title, "field 'mMediaTitle'", TextView.class);
    target.mMediaTime = finder.a(source, R.id.media_time, "field 'mMediaTime'", TextView.class);
    view = finder.a(source, R.id.media_description, "field 'mMediaDescription' and method 'onMediaDescriptionClicked'");
    target.mMediaDescription = finder.castView(view, R.id.media_description, "field 'mMediaDescription'", TVExpandableTextView.class);
    mediaDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaDescriptionClicked(p0);
      }
    });

    view = finder.a(source, R.id.btn_media_play, "field 'mMediaPlayButton' and method 'onMediaPlayClicked'");
    target.mMediaPlayButton = finder.castView(view, R.id.btn_media_play, "field 'mMediaPlayButton'", TVScaleLabelImageButton.class);
    mediaPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaPlayClicked(p0);
      }
    });
    view = finder.a(source, R.id.btn_media_favorite, "field 'mMediaFavoriteButton' and method 'onMediaFavoriteClicked'");
    target.mMediaFavoriteButton = finder.castView(view, R.id.btn_media_favorite, "field 'mMediaFavoriteButton'", TVScaleLabelImageButton.class);
    mediaFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaFavoriteClicked(p0);
      }
    });
    target.mDocumentWarning = finder.a(source, R.id.document_warning, "field 'mDocumentWarning'", TextView.class);
    target.mFullDescriptionContainer = finder.a(source, R.id.media_full_description_container, "field 'mFullDescriptionContainer'", ScrollView.class);
    target.mFullDescription = finder.a(source, R.id.media_full_description, "field 'mFullDescription'", TextView.class);
    target.mMediaDetailsContainer = finder.a(source, R.id.media_details_container, "field 'mMediaDetailsContainer'", ViewGroup.class);
    target.mBrowseFrameLayout = finder.a(source, R.id.browse_frame, "field 'mBrowseFrameLayout'", BrowseFrameLayout.class);
  }
}
