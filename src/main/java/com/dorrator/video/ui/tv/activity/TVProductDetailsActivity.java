/*
 * Runs a TV product detail screen. The top shows the product's title, description, image and
 * favorite state, a list holds the product's media, and a side pane shows the media item that is
 * focused. showProduct, addMediaList, setLoading and the two favorite-state setters are public
 * entry points. Focus on a list row calls showMedia, and a click on a row calls onMediaSelected,
 * which opens the player for playable media. The fields product and media hold the current
 * selection and are read by the click handlers and onResume. D-pad moves between the list and the
 * media pane are steered by the BrowseFrameLayout listeners, which keep mediaDetailsFocused up to
 * date, and a full-description overlay opens on a description click and closes on Back.
 */
package com.dorrator.video.ui.tv.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.widget.BrowseFrameLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.base.TVMVPActivity;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.adapter.ProductDetailsListAdapter;
import com.dorrator.video.ui.tv.presenter.ProductDetailsPresenter;
import com.dorrator.video.ui.widget.EndlessListScrollListener;
import com.dorrator.video.ui.widget.SimpleHorizontalProgressBarView;
import com.dorrator.video.ui.widget.TVExpandableTextView;
import com.dorrator.video.ui.widget.TVScaleLabelImageButton;
import com.dorrator.video.utils.CardUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TVProductDetailsActivity extends TVMVPActivity {
    private static final String TAG = TVProductDetailsActivity.class.getSimpleName();
    @Inject ProductDetailsPresenter presenter;
    @Inject UserManager userManager;
    @Inject RecentlyViewedManager recentlyViewedManager;
    @Inject EventLogManager eventLogManager;
    @Inject Tracker tracker;

    @BindView(R.id.content_container) ViewGroup mContentContainer;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.product_image) ImageView mProductImage;
    @BindView(R.id.product_title) TextView mProductTitle;
    @BindView(R.id.product_description) TVExpandableTextView mProductDescription;
    @BindView(R.id.btn_product_favorite) TVScaleLabelImageButton mProductFavoriteButton;
    @BindView(R.id.recycler_view) ListView mRecyclerView;
    @BindView(R.id.media_image_container) ViewGroup mMediaImageContainer;
    @BindView(R.id.media_image) ImageView mMediaImage;
    @BindView(R.id.media_viewed_progress) SimpleHorizontalProgressBarView mMediaViewedProgress;
    @BindView(R.id.media_title) TextView mMediaTitle;
    @BindView(R.id.media_time) TextView mMediaTime;
    @BindView(R.id.media_description) TVExpandableTextView mMediaDescription;
    @BindView(R.id.btn_media_play) TVScaleLabelImageButton mMediaPlayButton;
    @BindView(R.id.btn_media_favorite) TVScaleLabelImageButton mMediaFavoriteButton;
    @BindView(R.id.document_warning) TextView mDocumentWarning;

    @BindView(R.id.media_full_description_container) ScrollView mFullDescriptionContainer;
    @BindView(R.id.media_full_description) TextView mFullDescription;
    @BindView(R.id.media_details_container) ViewGroup mMediaDetailsContainer;
    @BindView(R.id.browse_frame) BrowseFrameLayout mBrowseFrameLayout;

    private Product product;
    private Media media;
    /**
     * Collects every batch passed to addMediaList in arrival order, alongside the adapter's own
     * copy.
     */
    private List<Media> mediaList;
    private ProductDetailsListAdapter adapter;

    /**
     * True while focus is in the media detail pane and false while it is in the list.
     * focusSearchListener reads it to decide where left and right presses go, and both listeners
     * update it.
     */
    private boolean mediaDetailsFocused;

    public TVProductDetailsActivity() {
        this.mediaList = new ArrayList<>();
        this.mediaDetailsFocused = false;
    }

    @Override
    public Presenter getPresenter() {
        return getProductDetailsPresenter();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_product_details);
        ButterKnife.bind(this);

        // The product id is only forwarded when the extra exists. An extra stored under this key
        // as a non-int type yields the default -1.
        if (getIntent().hasExtra("extra_product_id")) {
            presenter.setProductId(getIntent().getIntExtra("extra_product_id", -1));
        }

        // Content stays hidden behind the spinner until some caller invokes setLoading(false).
        setLoading(true);
        setupList();

        mBrowseFrameLayout.setOnChildFocusListener(childFocusListener);
        mBrowseFrameLayout.setOnFocusSearchListener(focusSearchListener);

        // The full-description overlay starts hidden. Only the two description click handlers show
        // it, and Back in onKeyDown hides it.
        mFullDescriptionContainer.setVisibility(View.GONE);

        // A description is focusable only while its text is cut off, so the D-pad can land on it
        // and a click can open the full text in the overlay. Text that fits is skipped by focus.
        mProductDescription.addEllipsizeListener(new TVExpandableTextView.EllipsizeListener() {
            @Override
            public void onEllipsizeChanged(boolean isEllipsized) {
                if (isEllipsized) {
                    mProductDescription.setFocusable(true);
                } else {
                    mProductDescription.setFocusable(false);
                }
            }
        });
        // These line limits (3 for the product, 6 for the media) decide when the text ellipsizes,
        // and so when the listeners above make the views focusable.
        mProductDescription.setMaxLines(3);

        mMediaDescription.addEllipsizeListener(new TVExpandableTextView.EllipsizeListener() {
            @Override
            public void onEllipsizeChanged(boolean isEllipsized) {
                if (isEllipsized) {
                    mMediaDescription.setFocusable(true);
                } else {
                    mMediaDescription.setFocusable(false);
                }
            }
        });
        mMediaDescription.setMaxLines(6);

        mProductFavoriteButton.requestFocus();

        // The media description starts out unfocusable because no media is bound yet. Its
        // ellipsize listener can turn focus back on once media text is set and cut off.
        mMediaDescription.setFocusable(false);

        // Sends one Analytics screen-view hit per creation under this screen name.
        tracker.setScreenName("Collection Detail");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Favorite state is re-read each time the screen comes back to the front, so it reflects
        // the presenter's current answer for the shown media and product.
        if (media != null) {
            setMediaFavoriteState(presenter.isMediaFavorite(media));

            // refresh the viewed progress after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindMediaProgress();
                }
            }, 1000);
        }

        if (product != null) {
            setProductFavoriteState(presenter.isProductFavorite(product));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending event logs are uploaded for the current user on every pause.
        eventLogManager.uploadEventLogs(userManager.getCurrentUser());
    }

    public ProductDetailsPresenter getProductDetailsPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Fills the @Inject fields from the application's component.
        IVApplication.get(this).getComponent().injectTVProductDetailsActivity(this);
    }

    public void showProduct(Product product) {
        this.product = product;
        bindProductTitle();
        bindProductDescription();
        updateProductFavorite();
        loadProductImage();
    }

    /**
     * Appends the batch to both the field list and the adapter. Only a non-empty batch arriving
     * while no media is shown selects its first item: with batches of 10 and then 10, item 0 of
     * the first batch is shown and the second batch leaves the pane unchanged. An empty batch
     * changes nothing on the pane.
     */
    public void addMediaList(List<Media> mediaList) {
        this.mediaList.addAll(mediaList);
        adapter.addMedias(mediaList);

        if (media == null && mediaList.size() > 0) {
            showMedia(mediaList.get(0));
        }
    }

    public void onEmptyMediaList() {
    }

    private void setupList() {
        adapter = new ProductDetailsListAdapter();
        // A click on a row plays the item, while mere focus on a row only refreshes the detail
        // pane.
        adapter.setOnMediaSelectedListener(new ProductDetailsListAdapter.OnMediaSelectedListener() {
            @Override
            public void onMediaClicked(int position, Media media) {
                onMediaSelected(media);
            }

            @Override
            public void onMediaFocused(int position, Media media) {
                showMedia(media);
            }
        });
        mRecyclerView.setItemsCanFocus(true);
        mRecyclerView.setAdapter(adapter);

        // Each load-more callback asks the presenter to updateTheme. The page and count arguments
        // are not used.
        mRecyclerView.setOnScrollListener(new EndlessListScrollListener() {
            @Override
            public boolean onLoadMore(int currentPage, int totalItemsCount) {
                presenter.updateTheme();
                return false;
            }
        });
    }

    /**
     * The spinner and the content container always have opposite visibility.
     */
    public void setLoading(final boolean loading) {
        if (loading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mContentContainer.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mContentContainer.setVisibility(View.VISIBLE);
        }
    }

    private void loadProductImage() {
        // With an empty or null URL nothing is loaded, and the ImageView keeps whatever drawable
        // it already had.
        String url = CardUtils.getProductImageUrl(product);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).into(mProductImage);
        }
    }

    private void bindProductTitle() {
        mProductTitle.setText(CardUtils.getProductTitle(product));
    }

    private void bindProductDescription() {
        // TextUtils.isEmpty also treats null as empty, so a missing description hides the view.
        if (!TextUtils.isEmpty(product.getDescription())) {
            mProductDescription.setText(product.getDescription());
            mProductDescription.setVisibility(View.VISIBLE);
        } else {
            mProductDescription.setVisibility(View.GONE);
        }
    }

    private void updateProductFavorite() {
        setProductFavoriteState(presenter.isProductFavorite(product));
    }

    /**
     * The media is stored even when it cannot be played, so the favorite and play buttons then act
     * on it. For non-playable media nothing else happens.
     */
    public void onMediaSelected(Media media) {
        this.media = media;
        if (this.media.isPlayableMedia())
            playMedia(this.media);
    }

    /**
     * The field is assigned first because every bind helper below reads this.media and not the
     * parameter.
     */
    public void showMedia(Media media) {
        this.media = media;
        loadMediaImage();
        bindMediaTitle();
        bindMediaTime();
        bindMediaDescription();
        bindMediaProgress();
        setMediaFavoriteState(presenter.isMediaFavorite(media));

        // Non-playable items get the document warning in place of the play button.
        if (!media.isPlayableMedia()) {
            mMediaPlayButton.setVisibility(View.GONE);
            mDocumentWarning.setVisibility(View.VISIBLE);
        } else {
            mMediaPlayButton.setVisibility(View.VISIBLE);
            mDocumentWarning.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_product_favorite)
    public void onProductFavoriteClicked(View view) {
        // This handler does not repaint the button. The visual state changes only through
        // setProductFavoriteState.
        presenter.toggleProductFavorite(product);
    }

    @OnClick(R.id.btn_media_favorite)
    public void onMediaFavoriteClicked(View view) {
        presenter.toggleMediaFavorite(media, product);
    }

    @OnClick(R.id.btn_media_play)
    public void onMediaPlayClicked(View view) {
        playMedia(this.media);
    }

    /**
     * Passes the media's resource id and the product id to the player. It reads the product field,
     * so showProduct must have run first. Non-playable media starts nothing.
     */
    private void playMedia(Media media) {
        if (media.isPlayableMedia()) {
            Intent intent = new Intent(this, TVVideoPlayerActivity.class);
            intent.putExtra("extra_media_id", media.getResourceId());
            intent.putExtra("extra_product_id", product.getProductId());
            startActivity(intent);
        }
    }

    /**
     * A favorite gets the theme's primary color as the icon background tint and the primary text
     * color on the icon. Otherwise the icon is black with no tint. Both favorite setters also
     * clear the play button's tint.
     */
    public void setProductFavoriteState(boolean isFavorite) {
        if (isFavorite) {
            mProductFavoriteButton.setIconColor(userManager.getConfig().getTheme().getPrimaryTextColor());
            mProductFavoriteButton.setIconBackgroundTint(userManager.getConfig().getTheme().getPrimaryColor());
        } else {
            mProductFavoriteButton.setIconColor(getResources().getColor(android.R.color.black));
            mProductFavoriteButton.clearIconBackgroundTint();
        }
        mMediaPlayButton.clearIconBackgroundTint();
    }

    public void setMediaFavoriteState(boolean isFavorite) {
        if (isFavorite) {
            mMediaFavoriteButton.setIconColor(userManager.getConfig().getTheme().getPrimaryTextColor());
            mMediaFavoriteButton.setIconBackgroundTint(userManager.getConfig().getTheme().getPrimaryColor());
        } else {
            mMediaFavoriteButton.setIconColor(getResources().getColor(android.R.color.black));
            mMediaFavoriteButton.clearIconBackgroundTint();
        }
        mMediaPlayButton.clearIconBackgroundTint();
    }

    private void bindMediaTitle() {
        mMediaTitle.setText(CardUtils.getMediaTitle(media));
    }

    private void bindMediaTime() {
        mMediaTime.setText(CardUtils.getMediaTime(this, media));
    }

    private void bindMediaDescription() {
        mMediaDescription.setText(media.getDescription());
    }

    /**
     * Progress comes from the recently-viewed record for the current media. With no record, the
     * bar is reset to 0.
     */
    private void bindMediaProgress() {
        RecentlyViewed recentlyViewed = recentlyViewedManager.findByMedia(media);
        if (recentlyViewed != null) {
            mMediaViewedProgress.setProgressColor(userManager.getConfig().getTheme().getPrimaryColor());
            new Float(CardUtils.getViewedPercent(recentlyViewed));
            mMediaViewedProgress.setPercent(CardUtils.getViewedPercent(recentlyViewed));
        } else {
            // nothing viewed yet: clear the progress bar
            mMediaViewedProgress.setPercent(0);
        }
    }

    /**
     * On success the image and its container get white backgrounds, and the container gets an
     * elevation of 5 on API 21 and later, where setElevation exists. An error or an empty URL
     * hides the image.
     */
    private void loadMediaImage() {
        String url = CardUtils.getMediaImageUrl(media);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).into(mMediaImage, new Callback() {
                @Override
                public void onSuccess() {
                    mMediaImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                    mMediaImageContainer.setBackgroundColor(getResources().getColor(android.R.color.white));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mMediaImageContainer.setElevation(5.0f);
                    }
                    mMediaImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    mMediaImage.setVisibility(View.GONE);
                }
            });
        } else {
            mMediaImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);
        // The mask drops the alpha byte, and %06X zero-pads to six hex digits. For example,
        // 0xFF3366CC becomes 0x3366CC and then "#3366CC", and 0xFF0000FF becomes "#0000FF".
        String primaryColorHex = String.format("#%06X", (0xFFFFFF & theme.getPrimaryColor()));
        mMediaDescription.setFocusedColor(primaryColorHex);
        mProductDescription.setFocusedColor(primaryColorHex);
    }

    /**
     * Copies the full text into the overlay and scrolls it to the top, so a previous opening's
     * scroll position is not kept. It then takes focus so the D-pad scrolls the text.
     */
    @OnClick(R.id.media_description)
    public void onMediaDescriptionClicked(View view) {
        String text = media.getDescription();
        mFullDescription.setText(text);
        mFullDescriptionContainer.scrollTo(0, 0);
        mFullDescriptionContainer.setVisibility(View.VISIBLE);
        mFullDescriptionContainer.requestFocus();
    }

    @OnClick(R.id.product_description)
    public void onProductDescriptionClicked(View view) {
        String text = product.getDescription();
        mFullDescription.setText(text);
        mFullDescriptionContainer.scrollTo(0, 0);
        mFullDescriptionContainer.setVisibility(View.VISIBLE);
        mFullDescriptionContainer.requestFocus();
    }

    /**
     * Returns the view that should get focus, or null to let the frame fall back to its normal
     * focus search.
     */
    private BrowseFrameLayout.OnFocusSearchListener focusSearchListener = new BrowseFrameLayout.OnFocusSearchListener() {

        @Override
        public View onFocusSearch(View focused, int direction) {
            View focusedView = null;
            // Left from the detail pane returns to the list unless focus is on the media favorite
            // button, where default search keeps focus inside the pane. The list scrolls to the
            // adapter's remembered row and rows are redrawn for the new focus side.
            if (mediaDetailsFocused && direction == View.FOCUS_LEFT && mRecyclerView != null &&
                    focused.getId() != R.id.btn_media_favorite) {
                mediaDetailsFocused = false;
                mRecyclerView.smoothScrollToPosition(adapter.getRememberedPosition());
                adapter.notifyDataSetChanged();
                focusedView = mRecyclerView;
            } else if (!mediaDetailsFocused && direction == View.FOCUS_RIGHT && mMediaDetailsContainer != null) {
                mediaDetailsFocused = true;
                adapter.notifyDataSetChanged();
                focusedView = mMediaDetailsContainer;
            } else if (focused != null && focused.getId() == mRecyclerView.getId() && (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)) {
                focusedView = mRecyclerView;
            }
            return focusedView;
        }
    };

    /**
     * Any change of focused child triggers a full adapter refresh, so rows redraw for the new
     * focus.
     */
    private final BrowseFrameLayout.OnChildFocusListener childFocusListener = new BrowseFrameLayout.OnChildFocusListener() {
        @Override
        public void onRequestChildFocus(View parent, View view) {
            if (view == mRecyclerView) {
            }
            adapter.notifyDataSetChanged();

        }

        // When focus enters the frame from outside, the list is offered it first and then the
        // detail pane, and the flag records which one took it. The result is false when neither
        // accepts.
        @Override
        public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
            // offer focus to the list first, then to the media details
            boolean retValue = true;
            if (mRecyclerView != null && mRecyclerView.requestFocus(direction, previouslyFocusedRect)) {
                mediaDetailsFocused = false;
            } else if (mMediaDetailsContainer != null && mMediaDetailsContainer.requestFocus(direction, previouslyFocusedRect)) {
                mediaDetailsFocused = true;
            } else {
                retValue = false;
            }
            return retValue;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the overlay is visible only hides it and consumes the event. Otherwise the
        // default Back handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode && mFullDescriptionContainer.getVisibility() == View.VISIBLE) {
            mFullDescriptionContainer.setVisibility(View.GONE);
            mFullDescriptionContainer.clearFocus();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
