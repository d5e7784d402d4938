/*
 * Loads a product with the first page of its media for the product details screen, appends later
 * pages on request and records each loaded product as recently viewed for the current user.
 * loadProduct must run first: it stores productId and seeds pageInfo, and updateTheme fetches
 * nothing until both are set. A single loading flag shared by both methods keeps at most one fetch
 * in flight. When a later page fails, the product row stored locally is sent to the view in a
 * response that holds only that product.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.MediaObjects;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.Product_Table;
import com.dorrator.data.model.User;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;

import javax.inject.Inject;

public class ProductDetailsPresenter extends Presenter<ProductDetailsActivity> {

    /**
     * These fields are set by the members injector after construction, so they are still null
     * inside the constructor.
     */
    @Inject
    RecentlyViewedManager recentlyViewedManager;
    @Inject
    UserManager userManager;
    @Inject
    IVDataRepository dataRepository;
    @Inject
    Tracker tracker;
    private int productId;
    private int pageSize = 0;
    private PageInfo pageInfo;
    private Product product;
    private boolean loading = false;

    @Inject
    public ProductDetailsPresenter() {
    }

    /**
     * A call made while any fetch is pending is ignored entirely, including the screen-view hit.
     */
    public void loadProduct(int productId, int pageSize) {
        if (!loading) {
            tracker.setScreenName("Collection Detail");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());

            this.productId = productId;
            this.pageSize = pageSize;
            // Non-positive sizes fall back to 10: pageSize 0 requests 10 items and pageSize 25
            // requests 25.
            int requestPageSize = pageSize <= 0 ? 10 : pageSize;
            loading = true;
            dataRepository.fetchProduct(productId, 1, requestPageSize, new IVDataRepository.ProductCallback() {

                @Override
                public void onProductSuccess(ProductResponse productResponse) {
                    // Paging state comes from the media block of the response, so the next request
                    // uses the nextPage the response reports.
                    pageInfo = productResponse.getMedia().getPageInfo();
                    loading = false;
                    product = productResponse.getProduct();
                    if (getView() != null) {
                        getView().onProductLoaded(productResponse);
                    }

                    // Update recently viewed
                    recordProductView(userManager.getCurrentUser(), productResponse.getProduct());
                }

                @Override
                public void onProductError() {
                    loading = false;
                    if (getView() != null) {
                        getView().showLoadError();
                    }
                }
            });
        }
    }

    /**
     * Does nothing before the first page has set pageInfo, or while a fetch is running. Later
     * pages always request 10 items, whatever size was given to loadProduct.
     */
    public void updateTheme() {
        if (!loading && pageInfo != null && !pageInfo.getLastPage()) {
            getView().setLoadingMore(true);
            loading = true;
            dataRepository.fetchProduct(productId, pageInfo.getNextPage(), 10, new IVDataRepository.ProductCallback() {

                @Override
                public void onProductSuccess(ProductResponse response) {
                    pageInfo = response.getMedia().getPageInfo();
                    loading = false;
                    if (getView() != null) {
                        getView().onProductLoaded(response);
                    }

                    // Update recently viewed
                    recordProductView(userManager.getCurrentUser(), response.getProduct());
                    if (getView() != null) {
                        getView().setLoadingMore(false);
                    }
                }

                @Override
                public void onProductError() {
                    loading = false;
                    // Falls back to the product row stored under the same productId; with no such
                    // row the only visible effect is that the loading-more indicator is turned
                    // off.
                    Product product = SQLite.select().from(Product.class)
                            .where(Product_Table.productId.eq(productId)).querySingle();
                    if (product != null) {
                        ProductResponse response = new ProductResponse();
                        MediaObjects mediaObjects = new MediaObjects();
                        mediaObjects.setObjects(new ArrayList<>());
                        response.setProduct(product);
                        if (getView() != null) {
                            getView().onProductLoaded(response);
                        }
                        // Update recently viewed
                        recordProductView(userManager.getCurrentUser(), product);
                    }
                    if (getView() != null) {
                        getView().setLoadingMore(false);
                    }
                }
            });
        }
    }

    /**
     * Nothing is recorded when either the user or the product is null, for example when no user is
     * signed in.
     */
    public void recordProductView(User user, Product product) {
        if (user != null && product != null) {
            recentlyViewedManager.recordProductView(user, product);
        }
    }

}
