/*
 * Drives a screen that lists one of six kinds of user-specific content, chosen by an integer list
 * type read from the launching intent in onFirstAttach. Types 0 to 2 are local lists that the view
 * pulls as cursor lists through the three getters. Types 3 to 5 are fetched remotely through
 * loadForListType, which is public and asks for the next page on each call. The two search types
 * page through results with the shared pageInfo, and each load reports back through the view's
 * loading, refreshing and result or error methods.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Offline;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.SearchResponse;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.UserSpecificListActivity;
import com.raizlabs.android.dbflow.list.FlowCursorList;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserSpecificListPresenter extends Presenter<UserSpecificListActivity> {

    private static final String TAG = UserSpecificListPresenter.class.getSimpleName();
    @Inject
    IVDataRepository dataRepository;
    @Inject
    UserManager userManager;
    @Inject
    Tracker tracker;

    /**
     * Query passed to both searches; it stays null when the intent carries no search extra.
     */
    private String searchQuery;
    private int listType;
    /**
     * Paging state of the last successful search, null until the first response so the first
     * request asks for page 1. Media and product searches share it, but a given list type only
     * runs one of them.
     */
    private PageInfo pageInfo;
    /**
     * Set as soon as the user details request is sent, so loadForListType fetches the user's own
     * content only once per presenter.
     */
    private boolean userDetailsRequested = false;

    @Inject
    public UserSpecificListPresenter() {
    }

    @Override
    public void onFirstAttach() {
        super.onFirstAttach();
        // A missing extra gives -1, which matches no branch below: no list is shown, and the
        // screen hit is still sent without a new screen name.
        listType = (getView()).getIntent().getIntExtra("extra_list_type", -1);
        // Read before any load, because the search branches pass searchQuery to the repository.
        readSearchQuery();
        // list types: 0 offline, 1 recently viewed, 2 favorites, 3 my content,
        // 4 collection search results, 5 media search results
        if (2 == listType) {
            getView().showFavorites();
            tracker.setScreenName("Favorites");
        } else if (0 == listType) {
            getView().showOffline();
            tracker.setScreenName("Offline Media");
        } else if (1 == listType) {
            getView().showRecentlyViewed();
            tracker.setScreenName("View All - Recently Viewed");
        } else if (4 == listType || 5 == listType) {
            getView().showSearchResults();
            loadForListType();
            if (4 == listType) {
                tracker.setScreenName("Search Results - View All Collections");
            } else {
                tracker.setScreenName("Search Results - View All Media");
            }
        } else if (3 == listType) {
            getView().showMyContent();
            loadForListType();
            tracker.setScreenName("My Content");
        }

        // Runs for every list type, including unknown ones.
        getView().setListType(listType);

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    //Offline Media
    public FlowCursorList<Offline> updateTheme() {
        // Queried on each call for whichever user UserManager reports as current at that moment.
        return dataRepository.getAllOffline(userManager.getCurrentUser());
    }

    //Recently Viewed
    public FlowCursorList<RecentlyViewed> getRecentlyViewedList() {
        return dataRepository.getAllRecentlyViewed(userManager.getCurrentUser());
    }

    //Favorites
    public FlowCursorList<Favorite> getFavoritesList() {
        return dataRepository.getAllFavorites(userManager.getCurrentUser());
    }

    public void readSearchQuery() {
        if ((this.getView()).getIntent().hasExtra("extra_search_query")) {
            this.searchQuery = (this.getView()).getIntent().getStringExtra("extra_search_query");
        }
    }

    public void loadMediaPage() {
        // Once a response has marked the last page, further calls load nothing. Example: after a
        // response whose page info is not last and gives next page 3, this call requests page 3
        // with 10 results.
        if (this.pageInfo == null || !this.pageInfo.getLastPage()) {
            (this.getView()).setLoading(true);
            int nextPage = this.pageInfo == null ? 1 : this.pageInfo.getNextPage();
            this.dataRepository.doSearchMedia(this.searchQuery, nextPage, 10, new IVDataRepository.SearchCallback() {
                @Override
                public void onSearchSuccess(SearchResponse data) {
                    // Stored before the results are shown, so the next call continues from this
                    // page.
                    pageInfo = data.getMedia().getPageInfo();
                    getView().showMedia(data.getMedia().getMedia());
                    UserSpecificListPresenter.this.getView().setLoading(false);
                    UserSpecificListPresenter.this.getView().setRefreshing(false);
                }

                @Override
                public void onSearchError() {
                    UserSpecificListPresenter.this.getView().setLoading(false);
                    UserSpecificListPresenter.this.getView().setRefreshing(false);
                    // pageInfo is left unchanged on error, so the next call asks for the same page
                    // again.
                    UserSpecificListPresenter.this.getView().showSearchError();
                }
            });
        }

    }

    public void loadProductPage() {
        // Same paging rule as loadMediaPage, applied to the collection results of list type 4.
        if (this.pageInfo == null || !this.pageInfo.getLastPage()) {
            (this.getView()).setLoading(true);
            int nextPage = this.pageInfo == null ? 1 : this.pageInfo.getNextPage();
            this.dataRepository.doSearchProducts(this.searchQuery, nextPage, 10, new IVDataRepository.SearchCallback() {
                @Override
                public void onSearchSuccess(SearchResponse data) {
                    pageInfo = data.getProducts().getPageInfo();
                    getView().showProducts(data.getProducts().getProducts());
                    UserSpecificListPresenter.this.getView().setLoading(false);
                    UserSpecificListPresenter.this.getView().setRefreshing(false);
                }

                @Override
                public void onSearchError() {
                    UserSpecificListPresenter.this.getView().setLoading(false);
                    UserSpecificListPresenter.this.getView().setRefreshing(false);
                    UserSpecificListPresenter.this.getView().showProductsError();
                }
            });
        }

    }

    public void loadUserDetails() {
        // Uses the same pageInfo guard as the searches; this method itself never changes pageInfo.
        if (this.pageInfo == null || !this.pageInfo.getLastPage()) {
            // Marked before the response arrives, so a second loadForListType during the request
            // does not fetch again.
            this.userDetailsRequested = true;

            this.dataRepository.fetchUser(new IVDataRepository.UserDetailsCallback() {
                @Override
                public void onUserDetailsSuccess(UserDetailsResponse data) {
                    getView().setLoading(false);
                    UserSpecificListPresenter.this.getView().setRefreshing(false);

                    getView().showUserProducts(data.getProducts());
                }

                @Override
                public void onUserDetailsError() {
                    UserSpecificListPresenter.this.getView().setLoading(false);
                    UserSpecificListPresenter.this.getView().setRefreshing(false);
                    // On failure the view gets an empty list rather than an error message.
                    getView().showUserProducts(new ArrayList<>());
                }
            });
        }

    }

    /**
     * Types 0 to 2 and unknown types load nothing here. Example: listType 4 runs loadProductPage
     * on every call, while listType 3 runs loadUserDetails only on the first call.
     */
    public void loadForListType() {
        if (this.listType == 5) {
            this.loadMediaPage();
        } else if (this.listType == 4) {
            this.loadProductPage();
        } else if (this.listType == 3) {
            if (!this.userDetailsRequested) {
                this.loadUserDetails();
            }
        }

    }
}
