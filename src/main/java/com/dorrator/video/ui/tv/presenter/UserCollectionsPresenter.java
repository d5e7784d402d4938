/*
 * Fills a TV "view all" grid whose content is chosen by the integer extra extra_view_type. A value
 * of 0 shows the user's products fetched from the repository, 1 the stored favorites, 2 the
 * current user's recently viewed history, and 3 every item of one category whose id and title come
 * from other extras. Each recognised type sets the title and sends one analytics screen view. For
 * categories, pages of 10 are fetched in a chain and accumulated in collectedItems. The whole list
 * goes to the view once, when the last page arrives or a fetch fails.
 */
package com.dorrator.video.ui.tv.presenter;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.ICategorizable;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVUserCollectionsGridActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserCollectionsPresenter extends Presenter<TVUserCollectionsGridActivity> {

    @SuppressWarnings("FieldCanBeLocal")
    private UserManager userManager;
    /**
     * The value -1 means no category; only type 3 sets this, from the intent.
     */
    private int categoryId = -1;
    /**
     * Paging info from the latest category page; it is null before the first page, so loadCategory
     * starts at page 1.
     */
    private PageInfo pageInfo;
    private FavoritesManager favoritesManager;
    private RecentlyViewedManager recentlyViewedManager;
    private IVDataRepository dataRepository;
    /**
     * Items from all category pages fetched so far, in page order.
     */
    private List<ICategorizable> collectedItems = new ArrayList<>();
    private Tracker tracker;

    @Inject
    public UserCollectionsPresenter(UserManager userManager, FavoritesManager favoritesManager, RecentlyViewedManager recentlyViewedManager, IVDataRepository dataRepository, Tracker tracker) {
        this.userManager = userManager;
        this.favoritesManager = favoritesManager;
        this.recentlyViewedManager = recentlyViewedManager;
        this.dataRepository = dataRepository;
        this.tracker = tracker;
    }

    @Override
    public void onFirstAttach() {
        super.onFirstAttach();
        // A missing extra gives -1 and closes the screen; any value other than -1 to 3 matches no
        // branch, so the screen stays open with no title or content.
        int type = getView().getIntent().getIntExtra("extra_view_type", -1);
        if (type == -1) {
            getView().finish();
        } else if(type == 0) {
        	getView().showTitle(getView().getString(R.string.nav_my_content));
            updateTheme();

            tracker.setScreenName("View All - My Content");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());

        } else if (type == 1) {
            getView().showTitle(getView().getString(R.string.nav_favorites));
            loadFavorites();

            tracker.setScreenName("View All - Favorites");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());

        } else if (type == 2) {
            getView().showTitle(getView().getString(R.string.svod_title_recently_viewed));
            loadRecentlyViewed();

            tracker.setScreenName("View All - Recently Viewed");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());

        } else if (type == 3) {
            String categoryName = getView().getIntent().getStringExtra("extra_category_title");
            // A missing category id yields -1, so loadCategory fetches nothing and only the title
            // is shown.
            categoryId = getView().getIntent().getIntExtra("extra_category_id", -1);
            getView().showTitle(categoryName);
            loadCategory();

            tracker.setScreenName("View All - Category");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    // loads the user's products
    private void updateTheme() {
        dataRepository.fetchUser(new IVDataRepository.UserDetailsCallback() {
            @Override
            public void onUserDetailsSuccess(UserDetailsResponse response) {
                // The products go straight to the view; nothing is kept in this presenter.
                getView().showProducts(response.getProducts());
            }

            @Override
            public void onUserDetailsError() {
                // A failed fetch shows an empty list instead of an error.
                getView().showProducts(new ArrayList<>());
            }
        });
    }

    private void loadFavorites() {
        // Favorites are read without a user argument, while recently viewed history is read for
        // the current user.
        List<Favorite> results = favoritesManager.getFavorites();
        getView().showFavorites(results);
    }

    private void loadRecentlyViewed() {
        List<RecentlyViewed> results = recentlyViewedManager.getHistory(userManager.getCurrentUser());
        getView().showRecentlyViewed(results);
    }

    private void loadCategory() {
        // Stops when there is no category or the previous page was the last one.
        if (categoryId != -1 && (pageInfo == null || !pageInfo.getLastPage())) {
            // Falls back to page 1 when there is no paging info yet or it has no next page; for
            // example, after a page reports nextPage 3, this requests page 3.
            int page = pageInfo != null && pageInfo.getNextPage() != null ? pageInfo.getNextPage() : 1;
            dataRepository.fetchCategory(categoryId, page, 10, new IVDataRepository.CategoryCallback() {
                @Override
                public void onCategorySuccess(CategoryResponse response) {
                    // Items are added before the paging check, so the final page is included in
                    // what is shown.
                    collectedItems.addAll(response.getCategorized().getItems());
                    pageInfo = response.getCategorized().getPageInfo();
                    // Missing paging info, a null or true last-page flag, or no next page ends the
                    // chain; for example, pages 1 and 2 with lastPage false, then page 3 with
                    // lastPage true, shows the items from all three pages together.
                    if (pageInfo == null || pageInfo.getLastPage() == null || pageInfo.getLastPage() || pageInfo.getNextPage() == null) {
                        // The view may have detached while the pages were loading.
                        if (getView() != null) {
                            // no further pages, so show everything collected so far
                            getView().showCategorizables(collectedItems);
                        }
                    } else {
                        loadCategory(); // keep fetching until the last page is reached
                    }
                }
                // On error the items gathered from earlier pages are shown, possibly none.
                @Override
                public void onCategoryError() {
                    // The view may be gone by the time the error arrives.
                    if (getView() != null) {
                        getView().showCategorizables(collectedItems);
                    }
                }
            });
        }
    }
}
