package com.dorrator.video.ui.tv.presenter;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaObjects;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads a media item's details together with either the product playlist or the related media.
 */
public class MediaDetailsPresenter extends Presenter<TVMediaDetailsActivity> {
    private UserManager userManager;
    private FavoritesManager favoritesManager;
    private RecentlyViewedManager recentlyViewedManager;
    private IVDataRepository repository;
    private EventLogManager eventLogManager;

    /**
     * A null productId means the media is not part of a product, so related media is loaded
     * instead.
     */
    private Long productId = null;
    private int mediaId;
    private List<Media> mediaItems = new ArrayList<>();

    @Inject
    public MediaDetailsPresenter(UserManager userManager,
                                 FavoritesManager favoritesManager,
                                 RecentlyViewedManager recentlyViewedManager,
                                 EventLogManager eventLogManager,
                                 IVDataRepository repository) {
        this.userManager = userManager;
        this.favoritesManager = favoritesManager;
        this.recentlyViewedManager = recentlyViewedManager;
        this.eventLogManager = eventLogManager;
        this.repository = repository;
    }

    /**
     * Provide the media ID for loading.
     *
     * @param mediaId Media ID
     */
    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Provide a product ID, if the media is part of a Product,
     * this sets the ID of the product for fetching a playlist.
     *
     * @param productId Product ID
     */
    public void setProductId(int productId) {
        this.productId = (long) productId;
    }

    @Override
    public void onFirstAttach() {
        super.onFirstAttach();
        
        // An id of 0 or less is treated as missing and closes the screen.
        if (mediaId <= 0) {
            getView().finish();
        } else {
            // Fetch the details of the media
            getView().setLoading(true);
            updateTheme();

            // Fetch the products list
            if (productId != null && productId >= 0) {
                loadProducts(1);
            } else {
                loadRelatedMedia();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Fetches up-to-date details for this media
     */
    public void updateTheme() {
        repository.fetchMedia(mediaId, new IVDataRepository.MediaCallback() {
            @Override
            public void onMediaSuccess(Media media) {
                getView().showMedia(media);
                getView().setLoading(false);
                recentlyViewedManager.recordMediaView(userManager.getCurrentUser(), media);
            }

            @Override
            public void onMediaError() {
                getView().setLoading(false);
            }
        });
    }

    /**
     * Fetch the product's media page by page, 20 per request, and build a list
     *
     * @param page Page number
     */
    private void loadProducts(final int page) {
        // Pages arrive in sequence and each one is appended to mediaItems. The list is shown only
        // after the last page, so a failed page means nothing is shown.
        repository.fetchProduct(productId.intValue(), page, 20, new IVDataRepository.ProductCallback() {
            @Override
            public void onProductSuccess(ProductResponse productResponse) {
                if (productResponse != null && productResponse.getMedia() != null) {
                    final MediaObjects mediaPage = productResponse.getMedia();

                    // We have results, add them to the list
                    mediaItems.addAll(productResponse.getMedia().getObjects());

                    // A missing page info counts as the last page. A non-last page with a null
                    // next page would throw while unboxing.
                    if (mediaPage.getPageInfo() != null && !mediaPage.getPageInfo().getLastPage()) {
                        // There is another page of results
                        loadProducts(mediaPage.getPageInfo().getNextPage().intValue());
                    } else {
                        // We have all of the items in the product
                        // display them using the TVMediaDetailsActivity
                        getView().showRelatedMedia(mediaItems);
                    }
                }
            }

            @Override
            public void onProductError() {

            }
        });
    }

    /**
     * Fetch the list of related media, we'll display the first 20 items.
     */
    public void loadRelatedMedia() {
        // Fetch related media and display it
        repository.fetchRelatedMedia(mediaId, 1, 20, new IVDataRepository.MediaListCallback() {
            @Override
            public void onMediaListSuccess(MediaListResponse mediaListResponse) {
                getView().showRelatedMedia(mediaListResponse.getMedia());
            }

            @Override
            public void onMediaListError() {

            }
        });
    }

    /**
     * Check if the current user has favorited the given media ID
     *
     * @param media Media to check
     * @return True if the current user has favorited the provided media ID
     */
    public boolean isFavorite(Media media) {
        return favoritesManager.isMediaFavorite(userManager.getCurrentUser(), media);
    }

    /**
     * Toggle the favorite state of the given Media.
     */
    public void toggleFavorite(Media media) {
        if (isFavorite(media)) {
            favoritesManager.removeMediaFavorite(userManager.getCurrentUser(), media);
            eventLogManager.logMediaUnfavorite(userManager.getCurrentUser(), media);
            getView().updateFavoriteButton(false);
        } else {
            // productId is stored with the favorite and is null for media that is not part of a
            // product.
            favoritesManager.addMediaFavorite(userManager.getCurrentUser(), media, productId);
            eventLogManager.logMediaFavorite(userManager.getCurrentUser(), media);
            getView().updateFavoriteButton(true);
        }
    }
}
