/*
 * Drives the media player screen. On first attach it reads the product id, media id and image URL
 * from the launching intent, fetches that media, then pages through either the product's media or,
 * with no product, the media related to the current item. The value -999 in productId marks
 * media-only mode, which chooses both the list that is paged and the form of the recently-viewed
 * record; a failed product fetch switches into that mode. pageInfo is shared by both loaders and
 * drives updateTheme, which asks for the next page. The player service is bound and unbound with
 * the view's start and stop.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Media_Table;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.service.IVPlayerService;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import javax.inject.Inject;

public class PlayerPresenter extends Presenter<PlayerActivity> {

    private static final String TAG = PlayerPresenter.class.getSimpleName();

    private RecentlyViewedManager recentlyViewedManager;
    private SharedPreferencesManager sharedPreferencesManager;
    private UserManager userManager;
    private IVDataRepository dataRepository;
    private Tracker tracker;

    /**
     * -999 here means no product: isMediaOnly tests exactly that value, and onProductError writes
     * it after a failed product fetch.
     */
    private int productId;
    private int mediaId;
    private String imageUrl;
    /**
     * Paging state from the latest successful product or related-media response; null until one
     * arrives, and set back to null when selectMedia restarts the related list at page 1.
     */
    private PageInfo pageInfo;
    private boolean serviceBound;
    /**
     * Keeps loadProduct to one product request in flight; it is cleared on error and on any
     * non-null success response.
     */
    private boolean loadingProduct = false;

    @Inject
    public PlayerPresenter(UserManager userManager,
                           RecentlyViewedManager recentlyViewedManager,
                           SharedPreferencesManager sharedPreferencesManager,
                           IVDataRepository dataRepository, Tracker tracker) {
        this.userManager = userManager;
        this.recentlyViewedManager = recentlyViewedManager;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.dataRepository = dataRepository;
        this.tracker = tracker;
        // The screen name is set before the hit is sent so the view is reported under it; each
        // construction sends exactly one screen-view hit.
        this.tracker.setScreenName("Media Detail");
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view may already be detached when the lifecycle call arrives, so every view call
        // here and below is null-checked.
        if (getView() != null) {
            // Binding here and unbinding in onStop keep the service bound only while the view is
            // started.
            getView().startAndBindService();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getView() != null) {
            getView().unbindAndStopService();
        }
    }

    /**
     * Marks the player service as bound and attaches the player when the service
     * is already playing this media.
     *
     * @param service the bound player service, may be null
     */
    public void onServiceConnected(IVPlayerService service) {
        serviceBound = true;

        // The player is attached only when the service already holds media whose resourceId equals
        // mediaId; a null service or a service holding other media leaves the view alone.
        if (service != null && service.getMedia() != null &&
                service.getMedia().getResourceId() == mediaId) {
            if (getView() != null) {
                getView().attachPlayer();
            }
        }
    }

    @Override
    public void onFirstAttach() {
        super.onFirstAttach();

        // load the media, then its product or, without a product, its related media
        productId = getView().getIntent().getIntExtra("extra_product_id", -999);
        // A missing extra defaults to -999, the same sentinel used for productId, and the check
        // below then finishes the view because nothing can be loaded.
        mediaId = getView().getIntent().getIntExtra("extra_media_id", -999);
        imageUrl = getView().getIntent().getStringExtra("extra_image_url");
        // Example: extras product 12 and media 40 fetch media 40 and page 1 of product 12 with 10
        // items; with only media 40, page 1 of its related media is fetched instead.
        if (mediaId != -999) {
            loadMedia(mediaId);
            if (getView() != null) {
                getView().setShowLoading(true);
                getView().refreshRelatedMedia();
            }
            if (!isMediaOnly()) {
                loadProduct(productId, 1, 10);
            } else {
                loadRelatedMedia(mediaId, 1, 10);
            }
        } else {
            if (getView() != null) {
                getView().finish();
            }
        }
    }

    /**
     * Asks for another page only when pageInfo exists, has a non-null lastPage flag and that flag
     * is false. Example: lastPage false and nextPage 3 fetch page 3 of size 10 from the list that
     * the current mode selects.
     */
    public void updateTheme() {
        if (pageInfo != null && pageInfo.getLastPage() != null && !pageInfo.getLastPage()) {
            if (getView() != null) {
                getView().setShowLoading(true);
            }
            if (!isMediaOnly()) {
                loadProduct(productId, pageInfo.getNextPage(), 10);
            } else {
                loadRelatedMedia(mediaId, pageInfo.getNextPage(), 10);
            }
        }
    }

    /**
     * Hands the fetched media to the view, or, when the remote fetch fails, the local database row
     * with the same resourceId. A playback error is shown only when neither source has it, and a
     * view is recorded only when media was found.
     */
    private void loadMedia(final int mediaId) {
        dataRepository.fetchMedia(mediaId,
                new IVDataRepository.MediaCallback() {
                    @Override
                    public void onMediaSuccess(Media media) {
                        if (getView() != null) {
                            getView().onMediaChanged(media);
                        }
                        recordRecentlyViewed(media);
                    }

                    @Override
                    public void onMediaError() {
                        Media media = SQLite.select().from(Media.class)
                                .where(Media_Table.resourceId.eq(mediaId)).querySingle();
                        if (media != null) {
                            if (getView() != null) {
                                getView().onMediaChanged(media);
                            }
                            recordRecentlyViewed(media);
                        } else if (getView() != null) {
                            getView().showGenericPlaybackError();
                        }
                    }
                });
    }

    private void loadProduct(final int productId, final int page, final int pageSize) {
        // Calls made while a request is pending are dropped, not queued.
        if (!loadingProduct) {
            loadingProduct = true;
            dataRepository.fetchProduct(productId, page, pageSize,
                    new IVDataRepository.ProductCallback() {
                        @Override
                        public void onProductSuccess(ProductResponse productResponse) {
                            if (productResponse != null) {
                                loadingProduct = false;
                                if (productResponse.getMedia() != null) {
                                    pageInfo = productResponse.getMedia().getPageInfo();
                                }
                                if (getView() != null) {
                                    getView().onProductLoaded(productResponse);
                                }
                                // loadingProduct was cleared above, so the loadProduct call inside
                                // updateTheme goes through; each successful page therefore asks
                                // for the next until pageInfo reports the last page.
                                updateTheme();
                            }
                        }

                        @Override
                        public void onProductError() {
                            loadingProduct = false;
                            // From here on isMediaOnly is true, so updateTheme, selectMedia and
                            // recordRecentlyViewed all work on related media. The retry starts
                            // again at page 1 with the same page size.
                            PlayerPresenter.this.productId = -999;
                            loadRelatedMedia(mediaId, 1, pageSize);
                        }
                    });
        }
    }

    /**
     * Both outcomes turn the loading indicator off, but only success replaces pageInfo, so after
     * an error the earlier paging state stays in place.
     */
    private void loadRelatedMedia(final int mediaId, int page, int pageSize) {
        dataRepository.fetchRelatedMedia(mediaId, page, pageSize,
                new IVDataRepository.MediaListCallback() {
                    @Override
                    public void onMediaListSuccess(MediaListResponse response) {
                        pageInfo = response.getPageInfo();
                        if (getView() != null) {
                            getView().onRelatedMediaLoaded(response);
                            getView().setShowLoading(false);
                        }
                    }

                    @Override
                    public void onMediaListError() {
                        if (getView() != null) {
                            getView().setShowLoading(false);
                        }
                    }
                });
    }

    /**
     * In product mode the product's list does not depend on the selected item, so only the view
     * record changes. In media-only mode the related list does, so paging is reset and restarts
     * from page 1.
     */
    public void selectMedia(Media media) {
        mediaId = media.getResourceId();
        recordRecentlyViewed(media);

        if (isMediaOnly()) {
            pageInfo = null;
            loadRelatedMedia(mediaId, 1, 10);
        }
    }

    /**
     * The product id goes with the record, widened to Long, only in product mode.
     */
    private void recordRecentlyViewed(Media media) {
        if (!isMediaOnly()) {
            recentlyViewedManager.recordMediaView(userManager.getCurrentUser(),
                    media, Long.valueOf(productId));
        } else {
            recentlyViewedManager.recordMediaView(userManager.getCurrentUser(), media);
        }
    }

    public void clearRecentlyViewed() {
        sharedPreferencesManager.clearLastPlayedMedia(userManager.getCurrentUser());
    }

    public int getProductId() {
        return productId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isMediaOnly() {
        return productId == -999;
    }

}
