/*
 * Runs TV search. search() starts a query for up to 10 results on page 1, cancels any request
 * still in flight, and stores the text so loadSearchProducts and loadSearchMedia can page through
 * products or media for the same query. Results and failures reach the screen only through the
 * SearchResultListener set with setResultListener; with no listener they are dropped. Analytics
 * screen views go to the Tracker on construction, on each successful search (split by whether
 * results came back) and when page 2 of either list is requested. search must have run with
 * non-empty text before the paging calls, because they reuse the stored query.
 */
package com.dorrator.video.ui.tv.presenter;

import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.ProductsListResponse;
import com.dorrator.data.model.response.SearchResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVSearchActivity;

import javax.inject.Inject;

import retrofit2.Call;

public class SearchPresenter extends Presenter<TVSearchActivity> {

    private static final String TAG = SearchPresenter.class.getSimpleName();

    @SuppressWarnings("FieldCanBeLocal")
    private UserManager userManager;
    private FavoritesManager favoritesManager;
    private RecentlyViewedManager recentlyViewedManager;
    private IVDataRepository dataRepository;
    /**
     * The pending search request, kept so the next search can cancel it.
     */
    private Call<SearchResponse> searchCall;
    private SearchResultListener resultListener;
    /**
     * The last non-empty query; empty input leaves it unchanged.
     */
    private String query;
    private Tracker tracker;

    /**
     * Callbacks for the screen, with one success and one failure method each for the combined
     * search, the products list and the media list.
     */
    public interface SearchResultListener {
        void onSearchResults(SearchResponse results);
        void onSearchFailed();
        void onProductsLoaded(ProductsListResponse response);
        void onProductsFailed();
        void onMediaListLoaded(MediaListResponse response);
        void onMediaFailed();
    }

    @Inject
    public SearchPresenter(UserManager userManager, FavoritesManager favoritesManager, RecentlyViewedManager recentlyViewedManager, IVDataRepository dataRepository, Tracker tracker) {
        this.userManager = userManager;
        this.favoritesManager = favoritesManager;
        this.recentlyViewedManager = recentlyViewedManager;
        this.dataRepository = dataRepository;
        this.tracker = tracker;

        // Creating the presenter counts as a view of the Search screen.
        this.tracker.setScreenName("Search");
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void search(String query) {
        // A request that has not been cancelled yet is cancelled before a new one starts, and the
        // reference is dropped.
        if (searchCall != null && !searchCall.isCanceled()) {
            // cancel existing search
            searchCall.cancel();
            searchCall = null;
        }

        // Null or empty text still cancels the previous request, but starts nothing and keeps the
        // old query.
        if (!TextUtils.isEmpty(query)) {
            this.query = query;

            searchCall = dataRepository.doSearch(query, 1, 10, new IVDataRepository.SearchCallback() {
                @Override
                public void onSearchSuccess(SearchResponse searchResponse) {
                    // The listener gets the response first; analytics follow.
                    if (resultListener != null) {
                        resultListener.onSearchResults(searchResponse);
                    }

                    // Counts as having results only if the media list and the products list are
                    // both non-null and non-empty; for example, 3 media items but 0 products is
                    // logged as no results.
                    if (searchResponse.getMedia() != null && searchResponse.getMedia().getMedia() != null && searchResponse.getMedia().getMedia().size() > 0
                            && searchResponse.getProducts() != null && searchResponse.getProducts().getProducts() != null && searchResponse.getProducts().getProducts().size() > 0){
                        // search had results
                        tracker.setScreenName("Search Results");
                        tracker.send(new HitBuilders.ScreenViewBuilder().build());

                    } else {
                        // no results
                        tracker.setScreenName("Search Results - No Results");
                        tracker.send(new HitBuilders.ScreenViewBuilder().build());
                    }
                }

                @Override
                public void onSearchError() {
                    if (resultListener != null) {
                        resultListener.onSearchFailed();
                    }
                }
            });
        }
    }

    public void loadSearchProducts(int page) {
        // Page 2 is logged as the "view all" screen; page 1 and pages after 2 send nothing.
        if (page == 2) {
            tracker.setScreenName("Search Results - View All Collections");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // Uses the query stored by the last non-empty search, which is null if no search has run.
        dataRepository.doSearchProducts(query, page, 10, new IVDataRepository.SearchCallback() {
            @Override
            public void onSearchSuccess(SearchResponse response) {
                if (resultListener != null) {
                    // A null response is reported as a failure instead of being passed on.
                    if (response == null) {
                        resultListener.onProductsFailed();
                    } else {
                        resultListener.onProductsLoaded(response.getProducts());
                    }
                }
            }

            @Override
            public void onSearchError() {
                if (resultListener != null) {
                    resultListener.onProductsFailed();
                }
            }
        });
    }

    public void loadSearchMedia(int page) {
        if (page == 2) {
            tracker.setScreenName("Search Results - View All Media");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // Same flow as loadSearchProducts, but hands the response's media list to the listener.
        dataRepository.doSearchMedia(query, page, 10, new IVDataRepository.SearchCallback() {
            @Override
            public void onSearchSuccess(SearchResponse response) {
                if (resultListener != null) {
                    if (response == null) {
                        resultListener.onMediaFailed();
                    } else {
                        resultListener.onMediaListLoaded(response.getMedia());
                    }
                }
            }

            @Override
            public void onSearchError() {
                if (resultListener != null) {
                    resultListener.onMediaFailed();
                }
            }
        });
    }

    public void setResultListener(SearchResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
