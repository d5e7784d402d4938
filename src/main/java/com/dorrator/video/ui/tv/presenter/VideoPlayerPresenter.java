/*
 * Drives the TV video player screen. On first attach it fetches the media for resourceId, shows
 * it, and records the view as recently viewed. With a start position above zero, it also pages
 * through the product's media, 20 items per request, and after the last page picks the next
 * playable item for the view's next-up display. The auto-play getters read the loaded product, so
 * they return defaults until paging delivers one. Stream URLs are resolved through
 * GetUrlRedirectTask, which reports back through onRedirectUrl.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.MediaObjects;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.network.GetUrlRedirectTask;
import com.dorrator.video.ui.tv.activity.TVVideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoPlayerPresenter extends Presenter<TVVideoPlayerActivity> implements GetUrlRedirectTask.OnRedirectUrlListener {
    private static final String TAG = VideoPlayerPresenter.class.getSimpleName();

    private int resourceId;

    /**
     * -1 means no start position. Only a value above zero triggers the position-aware record and
     * the product paging in loadMedia.
     */
    private int startPosition = -1;

    private UserManager userManager;

    private FavoritesManager favoritesManager;

    private RecentlyViewedManager recentlyViewedManager;

    private IVDataRepository dataRepository;

    @Inject
    public VideoPlayerPresenter(UserManager userManager,
                                FavoritesManager favoritesManager,
                                RecentlyViewedManager recentlyViewedManager,
                                IVDataRepository dataRepository) {
        this.userManager = userManager;
        this.favoritesManager = favoritesManager;
        this.recentlyViewedManager = recentlyViewedManager;
        this.dataRepository = dataRepository;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    private Product product;

    private PageInfo pageInfo;

    /**
     * Accumulates media from every fetched product page in order. findNextMedia searches this list
     * for resourceId.
     */
    private List<Media> mediaList = new ArrayList<>();

    public int getStartPosition() {
        return startPosition;
    }

    @Override
    public void onFirstAttach() {
        super.onFirstAttach();
        loadMedia();
    }

    /**
     * getView() is null-checked in this callback, since a result can arrive after the view
     * detaches.
     */
    public void loadMedia() {
        dataRepository.fetchMedia(resourceId, new IVDataRepository.MediaCallback() {
            @Override
            public void onMediaSuccess(Media media) {
                if (getView() != null) {
                    getView().setMedia(media);
                }

                // Example: with startPosition 0 or -1, the else branch records the view without a
                // position and no products load. isAutoPlayNext then stays false and showNextUp is
                // never called.
                if (startPosition > 0) {
                    recentlyViewedManager.recordMediaView(userManager.getCurrentUser(), media, Long.valueOf(startPosition));
                    // Cleared before page 1 so that a repeated success does not append the same
                    // pages twice.
                    mediaList = new ArrayList<>();
                    loadProducts(1);
                } else {
                    recentlyViewedManager.recordMediaView(userManager.getCurrentUser(), media);
                }
            }

            @Override
            public void onMediaError() {
            }
        });
    }

    public void loadProducts(int page) {
        dataRepository.fetchProduct(startPosition, page, 20, new IVDataRepository.ProductCallback() {
            @Override
            public void onProductSuccess(ProductResponse productResponse) {
                // A response without a product keeps the previously loaded one.
                if (null != productResponse.getProduct()) {
                    product = productResponse.getProduct();
                }

                if (null != productResponse.getMedia()) {
                    MediaObjects mediaObjects = productResponse.getMedia();
                    mediaList.addAll(mediaObjects.getObjects());

                    // If a page carries no PageInfo, paging stops and showNextUp is not called.
                    if (null != mediaObjects.getPageInfo()) {
                        pageInfo = mediaObjects.getPageInfo();

                        if (!pageInfo.getLastPage()) {
                            // Pages are requested one after another, each from the previous
                            // callback. For example, 45 items arrive as pages of 20, 20 and 5, and
                            // next-up is computed only after the third.
                            loadProducts(pageInfo.getNextPage());
                        } else {
                            Media nextMedia = findNextMedia();
                            List<Media> nextList = new ArrayList<>();

                            if (nextMedia != null) {
                                nextList.add(nextMedia);
                            }

                            if (getView() != null) {
                                getView().showNextUp(nextList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onProductError() {

            }
        });
    }

    /**
     * The first match for resourceId that is not the last entry decides the result, even when that
     * result is null. A match at the end is skipped and the search continues to any later
     * duplicate.
     */
    private Media findNextMedia() {
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getResourceId() == resourceId) {
                if (i < mediaList.size() - 1) {
                    return getNextPlayableMedia(i);
                }
            }
        }

        return null;
    }

    /**
     * Skips non-playable entries by recursion. For [current, B unplayable, C playable] and index
     * 0, it checks B, recurses with index 1 and returns C. It returns null if it reaches the end
     * first.
     */
    private Media getNextPlayableMedia(int index) {
        Media nextMedia = null;

        if (mediaList != null && mediaList.size() > index + 1) {
            nextMedia = mediaList.get(index + 1);

            if (!nextMedia.isPlayableMedia()) {
                nextMedia = getNextPlayableMedia(index + 1);
            }
        }

        return nextMedia;
    }

    public void resolveRedirect(MediaInstance mediaInstance) {
        // This presenter is the listener, so the resolved URL arrives in onRedirectUrl. The user's
        // auth token is handed to the task.
        new GetUrlRedirectTask(this, userManager.getAuthToken()).execute(mediaInstance.getUrl());
    }

    @Override
    public void onRedirectUrl(String url) {
        if (getView() != null) {
            // Set the Url
            getView().setMediaUrl(url);
            getView().setLoading(false);
        }
    }

    public void saveViewProgress(Media media, long currentPosition, long duration) {
        // Update the stored progress of the recently viewed entry
        RecentlyViewed recentlyViewed = recentlyViewedManager.findByMedia(media);

        // Only an existing recently-viewed entry is updated. If none is found for the media,
        // nothing is stored.
        if (recentlyViewed != null) {
            recentlyViewed.setViewProgress(currentPosition);
            recentlyViewed.setViewDuration(duration);
            recentlyViewed.save();
        }
    }

    public boolean isAutoPlayNext() {
        return product != null ? product.isAutoPlayNext() : false;
    }

    public int getAutoPlayDelay() {
        // Zero when no product is loaded or the product has no delay set.
        return product != null && product.getAutoPlayDelay() != null ? product.getAutoPlayDelay() : 0;
    }

    /**
     * Returns the id of the loaded product, or -1 while no product is loaded.
     */
    public int updateTheme() {
        return product != null && product.getProductId() != null ? product.getProductId() : -1;
    }

}
