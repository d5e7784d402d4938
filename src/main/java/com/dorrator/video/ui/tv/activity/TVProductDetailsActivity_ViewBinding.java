/*
 * Looks up every view the activity's @BindView fields name and assigns each to its field, then
 * wires the five clickable views to the matching @OnClick methods. unbind undoes both steps. It
 * keeps its own references to the clickable views so their listeners can be removed later, and it
 * holds the target only until unbind clears it.
 */
package com.dorrator.video.ui.tv.activity;

import androidx.leanback.widget.BrowseFrameLayout;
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

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type, so the
   * layout must contain all twenty ids. The quoted text only serves to name the field in that
   * error.
   */
  public TVProductDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.mProductImage = finder.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mContentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mProductTitle = finder.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    // Views that also get a click handler are fetched untyped, then cast for the field. The same
    // object is kept for unbind and given the listener.
    view = finder.findRequiredView(source, R.id.product_description, "field 'mProductDescription' and method 'onProductDescriptionClicked'");
    target.mProductDescription = finder.castView(view, R.id.product_description, "field 'mProductDescription'", TVExpandableTextView.class);
    productDescriptionView = view;
    // After a click, DebouncingOnClickListener ignores further clicks until it re-enables itself
    // on a later main-thread pass, so a quick double press fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductDescriptionClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.btn_product_favorite, "field 'mProductFavoriteButton' and method 'onProductFavoriteClicked'");
    target.mProductFavoriteButton = finder.castView(view, R.id.btn_product_favorite, "field 'mProductFavoriteButton'", TVScaleLabelImageButton.class);
    productFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductFavoriteClicked(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ListView.class);
    target.mMediaImageContainer = finder.findRequiredViewAsType(source, R.id.media_image_container, "field 'mMediaImageContainer'", ViewGroup.class);
    target.mMediaImage = finder.findRequiredViewAsType(source, R.id.media_image, "field 'mMediaImage'", ImageView.class);
    target.mMediaViewedProgress = finder.findRequiredViewAsType(source, R.id.media_viewed_progress, "field 'mMediaViewedProgress'", SimpleHorizontalProgressBarView.class);
    target.mMediaTitle = finder.findRequiredViewAsType(source, R.id.media_title, "field 'mMediaTitle'", TextView.class);
    target.mMediaTime = finder.findRequiredViewAsType(source, R.id.media_time, "field 'mMediaTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.media_description, "field 'mMediaDescription' and method 'onMediaDescriptionClicked'");
    target.mMediaDescription = finder.castView(view, R.id.media_description, "field 'mMediaDescription'", TVExpandableTextView.class);
    mediaDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaDescriptionClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.btn_media_play, "field 'mMediaPlayButton' and method 'onMediaPlayClicked'");
    target.mMediaPlayButton = finder.castView(view, R.id.btn_media_play, "field 'mMediaPlayButton'", TVScaleLabelImageButton.class);
    mediaPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaPlayClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_media_favorite, "field 'mMediaFavoriteButton' and method 'onMediaFavoriteClicked'");
    target.mMediaFavoriteButton = finder.castView(view, R.id.btn_media_favorite, "field 'mMediaFavoriteButton'", TVScaleLabelImageButton.class);
    mediaFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaFavoriteClicked(p0);
      }
    });
    target.mDocumentWarning = finder.findRequiredViewAsType(source, R.id.document_warning, "field 'mDocumentWarning'", TextView.class);
    target.mFullDescriptionContainer = finder.findRequiredViewAsType(source, R.id.media_full_description_container, "field 'mFullDescriptionContainer'", ScrollView.class);
    target.mFullDescription = finder.findRequiredViewAsType(source, R.id.media_full_description, "field 'mFullDescription'", TextView.class);
    target.mMediaDetailsContainer = finder.findRequiredViewAsType(source, R.id.media_details_container, "field 'mMediaDetailsContainer'", ViewGroup.class);
    target.mBrowseFrameLayout = finder.findRequiredViewAsType(source, R.id.browse_frame, "field 'mBrowseFrameLayout'", BrowseFrameLayout.class);
  }

  /**
   * A second unbind throws, because the target is cleared on the first call.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty fields so the activity cannot touch stale views after unbinding.
    target.mProductImage = null;
    target.mProgressBar = null;
    target.mContentContainer = null;
    target.mProductTitle = null;
    target.mProductDescription = null;
    target.mProductFavoriteButton = null;
    target.mRecyclerView = null;
    target.mMediaImageContainer = null;
    target.mMediaImage = null;
    target.mMediaViewedProgress = null;
    target.mMediaTitle = null;
    target.mMediaTime = null;
    target.mMediaDescription = null;
    target.mMediaPlayButton = null;
    target.mMediaFavoriteButton = null;
    target.mDocumentWarning = null;
    target.mFullDescriptionContainer = null;
    target.mFullDescription = null;
    target.mMediaDetailsContainer = null;
    target.mBrowseFrameLayout = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    productDescriptionView.setOnClickListener(null);
    productDescriptionView = null;
    productFavoriteView.setOnClickListener(null);
    productFavoriteView = null;
    mediaDescriptionView.setOnClickListener(null);
    mediaDescriptionView = null;
    mediaPlayView.setOnClickListener(null);
    mediaPlayView = null;
    mediaFavoriteView.setOnClickListener(null);
    mediaFavoriteView = null;
  }
}
