/*
 * Drives a TV product-details screen. Once attached with a positive product id, it fetches the
 * product and its first page of 20 media items, then fetches more pages on request and passes each
 * result to the view. A single loading flag, shared by the first load and every later page, allows
 * only one fetch in flight at a time. The pageInfo from the last success decides whether another
 * page exists. The id must be set through setProductId before the first attach, or the screen
 * closes itself. The favorite toggles for the product and for single media items read the current
 * state from the favorites store, flip it, log the change and update the view's indicator.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;

import javax.inject.Inject;

public class ProductDetailsPresenter extends Presenter<TVProductDetailsActivity> {

    private static final String TAG = ProductDetailsPresenter.class.getSimpleName();

    @SuppressWarnings("FieldCanBeLocal")
    private UserManager userManager;
    private IVDataRepository dataRepository;
    private FavoritesManager favoritesManager;
    private RecentlyViewedManager recentlyViewedManager;
    private EventLogManager eventLogManager;

    /**
     * Stays 0 until setProductId is called, and onFirstAttach treats any value of 0 or below as
     * missing.
     */
    private int productId;
    /**
     * Set to true when a fetch is issued and cleared by its success or error callback; both
     * updateTheme and loadProducts check it.
     */
    private boolean loading = false;
    /**
     * Holds the paging state from the most recent successful fetch; it is null until the first
     * one, so updateTheme does nothing before then.
     */
    private PageInfo pageInfo;

    @Inject
    public ProductDetailsPresenter(UserManager userManager, IVDataRepository dataRepository, FavoritesManager favoritesManager, RecentlyViewedManager recentlyViewedManager, EventLogManager eventLogManager) {
        this.userManager = userManager;
        this.dataRepository = dataRepository;
        this.favoritesManager = favoritesManager;
        this.recentlyViewedManager = recentlyViewedManager;
        this.eventLogManager = eventLogManager;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFirstAttach() {
        super.onFirstAttach();
        // An id that was never set (still 0) or is negative closes the screen instead of fetching.
        if (productId <= 0) {
            getView().finish();
        } else {
            getView().setLoading(true);
            // Requests page 1 with 20 items; later pages come through updateTheme, with the page
            // number taken from pageInfo.
            loadProducts(productId, 1, 20);
        }
    }

    // loads the next page of media, if there is one
    public void updateTheme() {
        // Skips when a fetch is running, when no page has loaded yet, or when the last response
        // was the final page; for example, after page 1 reports nextPage 2, this asks for page 2.
        if (!loading && pageInfo != null && !pageInfo.getLastPage()) {
            loadProducts(productId, pageInfo.getNextPage(), 20);
        }
    }

    private void loadProducts(int productId, int page, int pageSize) {
        // A second call while a fetch is pending is ignored, not queued.
        if (!loading) {
            loading = true;
            dataRepository.fetchProduct(productId, page, pageSize, new IVDataRepository.ProductCallback() {
                @Override
                public void onProductSuccess(ProductResponse response) {
                    // Every successful page, not only the first, records a view of the product for
                    // the current user and sends the product to the view again.
                    recentlyViewedManager.recordProductView(userManager.getCurrentUser(), response.getProduct());
                    // Overwritten with each page's paging info, so the next updateTheme continues
                    // from the latest page.
                    pageInfo = response.getMedia().getPageInfo();
                    getView().showProduct(response.getProduct());
                    // Appends this page's media to what the view already shows.
                    getView().addMediaList(response.getMedia().getObjects());
                    getView().setLoading(false);
                    // Cleared only after the view calls above, so a page request made from inside
                    // those calls is dropped.
                    loading = false;
                }
                @Override
                public void onProductError() {
                    // pageInfo keeps its previous value on failure, so a later updateTheme retries
                    // the same next page; after a failed first load it stays null and nothing
                    // retries.
                    getView().onEmptyMediaList();
                    getView().setLoading(false);
                    loading = false;
                }
            });
        }
    }

    public boolean isProductFavorite(Product product) {
        return favoritesManager.isProductFavorite(userManager.getCurrentUser(), product);
    }

    public void toggleProductFavorite(Product product) {
        // The stored state, not the view's indicator, decides which way the toggle goes; each
        // branch updates the store, logs the event, then sets the indicator to the new state.
        if (this.isProductFavorite(product)) {
            favoritesManager.removeProductFavorite(userManager.getCurrentUser(), product);
            eventLogManager.logProductUnfavorite(userManager.getCurrentUser(), product);
            getView().setProductFavoriteState(false);
        } else {
            favoritesManager.addProductFavorite(userManager.getCurrentUser(), product);
            eventLogManager.logProductFavorite(userManager.getCurrentUser(), product);
            getView().setProductFavoriteState(true);
        }
    }

    public boolean isMediaFavorite(Media media) {
        return favoritesManager.isMediaFavorite(userManager.getCurrentUser(), media);
    }

    public void toggleMediaFavorite(Media media, Product product) {
        if (this.isMediaFavorite(media)) {
            favoritesManager.removeMediaFavorite(userManager.getCurrentUser(), media);
            eventLogManager.logMediaUnfavorite(userManager.getCurrentUser(), media);
            getView().setMediaFavoriteState(false);
        } else {
            // Adding a media favorite also stores the owning product's id as a long, while removal
            // needs only the media.
            favoritesManager.addMediaFavorite(userManager.getCurrentUser(), media, product.getProductId().longValue());
            eventLogManager.logMediaFavorite(userManager.getCurrentUser(), media);
            getView().setMediaFavoriteState(true);
        }
    }
}
