/*
 * Builds and maintains the SVOD home browse screen as a stack of horizontal leanback rows.
 * onActivityCreated creates the card presenter and calls loadAllData, which runs eight loaders;
 * each loader clears its own loading flag in every callback and then calls rebuildIfLoaded.
 * Whichever loader finishes last makes buildRows create fresh adapters and ListRows, and
 * refreshRows then inserts or removes rows by header title in a fixed order. Favorites and
 * recently viewed are read synchronously from the managers on every refreshRows, which also runs
 * on each onResume once no request is pending. Card clicks route to the product, media or
 * collection-grid activities.
 */
package com.dorrator.video.ui.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.app.RowsFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.ProductsListResponse;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.events.TVDataLoadStartedEvent;
import com.dorrator.video.events.TVDataLoadedEvent;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVUserCollectionsGridActivity;
import com.dorrator.video.ui.tv.fragment.presenter.MainCardPresenter;
import com.dorrator.video.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Main browse screen for SVOD mode.
 * Displays Featured Products, Featured Media, Popular, Recently Added, Favorites, My Content
 * as horizontal rows.
 */
public class SVODRowsFragment extends RowsFragment implements BaseOnItemViewClickedListener {

    private static final String TAG = SVODRowsFragment.class.getSimpleName();
    /**
     * Shared by every card adapter that buildRows creates. It is made in onActivityCreated from
     * the user config, so no adapter can be built before that point.
     */
    private MainCardPresenter cardPresenter;

    // Data
    private List<Product> featuredProducts;
    private List<Media> featuredMedia;
    private List<Product> popularProducts;
    private List<Media> popularMedia;
    private List<Product> recentlyAddedProducts;
    private List<Media> recentlyAddedMedia;
    /**
     * The related lists start empty rather than null. They are replaced only by non-empty
     * responses, so the related-row checks can read them before any request returns.
     */
    private List<Media> relatedMedia = new ArrayList<>();
    private List<Product> relatedProducts = new ArrayList<>();
    private List<Favorite> favorites;
    private List<RecentlyViewed> recentlyViewed;
    private List<Product> userProducts;

    // Row holders for updates
    private ListRow recentlyViewedRow;
    /**
     * Each buildRows call creates these as new objects. refreshRows finds the rows already on
     * screen by header title, not by object identity.
     */
    private ListRow featuredProductsRow;
    private ListRow featuredMediaRow;
    private ListRow popularProductsRow;
    private ListRow popularMediaRow;
    private ListRow recentlyAddedProductsRow;
    private ListRow recentlyAddedMediaRow;
    private ListRow favoritesRow;
    private ListRow myContentRow;
    private ListRow relatedRow;

    // Adapters for updates
    private ArrayObjectAdapter rowsAdapter;
    /**
     * The per-row card adapters are replaced in buildRows. Only the favorites and recently viewed
     * adapters are refilled in place by refreshRows.
     */
    private ArrayObjectAdapter recentlyViewedAdapter;
    private ArrayObjectAdapter featuredProductsAdapter;
    private ArrayObjectAdapter featuredMediaAdapter;
    private ArrayObjectAdapter popularProductsAdapter;
    private ArrayObjectAdapter popularMediaAdapter;
    private ArrayObjectAdapter recentlyAddedProductsAdapter;
    private ArrayObjectAdapter recentlyAddedMediaAdapter;
    private ArrayObjectAdapter favoritesAdapter;
    private ArrayObjectAdapter myContentAdapter;
    private ArrayObjectAdapter relatedAdapter;

    /**
     * These stay null until ButterKnife binds them in onViewCreated, so every use checks for null
     * first.
     */
    @BindView(R.id.text_no_content_view) TextView mNoContentView;
    @BindView(R.id.container_list) VerticalGridView mVerticalGridView;

    /**
     * injectDependencies fills these in onCreate. They are package-private so the generated
     * injector in the same package can assign them.
     */
    @Inject UserManager userManager;
    @Inject FavoritesManager favoritesManager;
    @Inject RecentlyViewedManager recentlyViewedManager;
    @Inject IVDataRepository dataRepository;
    @Inject EventBus eventBus;
    @Inject Tracker tracker;

    // Loading state flags
    private boolean featuredProductsLoading = false;
    /**
     * Each flag is set true when its loader starts and false in both its success and error
     * callbacks. rebuildIfLoaded waits for the eight request flags. favoritesLoading and
     * recentlyViewedLoading cover synchronous reads and are not checked there.
     */
    private boolean featuredMediaLoading = false;
    private boolean popularProductsLoading = false;
    private boolean popularMediaLoading = false;
    private boolean recentlyAddedProductsLoading = false;
    private boolean recentlyAddedMediaLoading = false;
    private boolean favoritesLoading = false;
    private boolean recentlyViewedLoading = false;
    private boolean userLoading = false;
    private boolean relatedLoading = false;
    private boolean pendingFlagA = false;
    private boolean pendingFlagB = false;

    // Track if we have more items to show (for "more..." item)
    private boolean recentlyViewedHasMore = false;
    /**
     * This becomes true when the stored count exceeds the 10 items shown, and it makes the row end
     * with a view-all card.
     */
    private boolean favoritesHasMore = false;
    
    // Track if user products are truncated (for "more..." item in My Content)
    private boolean userProductsTruncated = false;

    /**
     * The row list adapter exists from construction, so RowsFragment has an adapter before any
     * data arrives. mNoContentView is still unbound at this point, so the setNoContentVisible call
     * has no effect.
     */
    public SVODRowsFragment() {
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(rowsAdapter);
        setNoContentVisible(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because tracker, used just below, is an injected field.
        injectDependencies(IVApplication.getInstance());
        
        // Track screen view when fragment is created
        tracker.setScreenName("Home - SVOD");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNoContentVisible(false);
        // Tells the hosting browse fragment that the rows view now exists. This pairs with
        // notifyDataReady in onDataLoaded.
        getMainFragmentAdapter().getFragmentHost().notifyViewCreated(getMainFragmentAdapter());
        // This must be created before loadAllData, because every adapter that buildRows makes uses
        // this presenter.
        if (cardPresenter == null) {
            cardPresenter = new MainCardPresenter(userManager.getConfig());
        }
        // Notify activity that data load is starting
        eventBus.post(new TVDataLoadStartedEvent());
        setOnItemViewClickedListener(this);
        loadAllData();
    }

    @Override
    public void setExpand(boolean visible) {
        // Only row views currently attached to the grid are reached. Each child's view holder
        // wraps a row view holder, and its RowPresenter expands that row.
        if (mVerticalGridView != null) {
            int n = mVerticalGridView.getChildCount();
            for (int i = 0; i < n; i++) {
                View view = mVerticalGridView.getChildAt(i);
                ItemBridgeAdapter.ViewHolder itemViewHolder = (ItemBridgeAdapter.ViewHolder) mVerticalGridView
                        .getChildViewHolder(view);
                RowPresenter p = (RowPresenter) itemViewHolder.getPresenter();
                p.setRowViewExpanded(itemViewHolder.getViewHolder(), true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    protected VerticalGridView findGridViewFromRoot(View rootView) {
        // RowsFragment finds its grid through this hook. The id is the same container_list id that
        // ButterKnife binds to mVerticalGridView.
        return (VerticalGridView) rootView.findViewById(R.id.container_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refresh rows if data is loaded and not currently loading
        // Also check that all individual loading flags are false to avoid premature refresh
        if (!featuredProductsLoading && !featuredMediaLoading &&
            !popularProductsLoading && !popularMediaLoading &&
            !recentlyAddedProductsLoading && !recentlyAddedMediaLoading &&
            !userLoading && !relatedLoading) {
            // While any request is still pending, rebuilding is left to rebuildIfLoaded when the
            // last callback arrives.
            refreshRows();
        }
    }

    /**
     * This goes through the application's component and must run before any injected field is
     * read.
     */
    private void injectDependencies(Context context) {
        IVApplication.get(context).getComponent().injectSVODRowsFragment(this);
    }

    /**
     * Re-reads favorites and recently viewed, then places the rows using a running insert index. A
     * section with data is inserted at rowIndex if no row with its title is shown, and rowIndex
     * advances; an empty section's row is removed. Example: recently viewed with items moves the
     * index to 1, featured products with items is inserted at 1 and the index becomes 2, and empty
     * featured media leaves 2 for the next row.
     */
    private void refreshRows() {
        // Reload data from managers
        loadRecentlyViewed();
        loadFavorites();
        
        // Use index counter to ensure proper row order
        int rowIndex = 0;
        
        // Row 0: Recently Viewed (always first, never moves)
        if (recentlyViewedRow != null) {
            boolean contains = containsRowWithTitle(recentlyViewedRow.getHeaderItem().getName());
            if (recentlyViewed != null && !recentlyViewed.isEmpty()) {
                // Unlike the discovery rows, this adapter's items are replaced in place from the
                // fresh list.
                recentlyViewedAdapter.clear();
                recentlyViewedAdapter.addAll(0, recentlyViewed);
                // Add SVOD "more..." item if we have more than 10 items
                if (recentlyViewedHasMore) {
                    recentlyViewedAdapter.add(new MainCardPresenter.ViewAllItem(3)); // Recently Viewed view all
                }
                if (!contains) {
                    // Index 0 is used directly because this row heads the list.
                    rowsAdapter.add(0, recentlyViewedRow);
                }
                rowIndex++;
            } else if (contains) {
                rowsAdapter.remove(recentlyViewedRow);
            }
        }
        
        // Rows 1-n: Discovery rows (Featured, Popular, Recently Added Products, Recently Added Media, Related)
        rowIndex = updateRow(featuredProductsRow, featuredProductsAdapter, featuredProducts, rowIndex);
        rowIndex = updateRow(featuredMediaRow, featuredMediaAdapter, featuredMedia, rowIndex);
        rowIndex = updateRow(popularProductsRow, popularProductsAdapter, popularProducts, rowIndex);
        rowIndex = updateRow(popularMediaRow, popularMediaAdapter, popularMedia, rowIndex);
        rowIndex = updateRow(recentlyAddedProductsRow, recentlyAddedProductsAdapter, recentlyAddedProducts, rowIndex);
        rowIndex = updateRow(recentlyAddedMediaRow, recentlyAddedMediaAdapter, recentlyAddedMedia, rowIndex);
        // When both related lists are non-empty, products win. When neither has items, the related
        // row is not touched here.
        if (relatedProducts != null && relatedProducts.size() > 0) {
            rowIndex = updateRow(relatedRow, relatedAdapter, relatedProducts, rowIndex);
        } else if (relatedMedia != null && relatedMedia.size() > 0) {
            rowIndex = updateRow(relatedRow, relatedAdapter, relatedMedia, rowIndex);
        }
        
        // Favorites (after discovery rows)
        if (favoritesRow != null) {
            boolean contains = containsRowWithTitle(favoritesRow.getHeaderItem().getName());
            if (favorites != null && !favorites.isEmpty()) {
                favoritesAdapter.clear();
                favoritesAdapter.addAll(0, favorites);
                // Add SVOD "more..." item if we have more than 10 items
                if (favoritesHasMore) {
                    favoritesAdapter.add(new MainCardPresenter.ViewAllItem(2)); // Favorites view all
                }
                if (!contains) {
                    // Inserted after however many discovery rows currently have data.
                    rowsAdapter.add(rowIndex, favoritesRow);
                }
                rowIndex++;
            } else if (contains) {
                rowsAdapter.remove(favoritesRow);
            }
        }
        
        // My Content (always last)
        updateRow(myContentRow, myContentAdapter, userProducts, rowIndex);

        // The list is empty when every request failed or came back empty and the user also has no
        // favorites or history. In that case the no-content text is shown.
        if (rowsAdapter.size() <= 0) {
            setNoContentVisible(true);
        } else {
            setNoContentVisible(false);
        }
    }
    
    // Helper methods for dynamic row updates
    private boolean containsRowWithTitle(String title) {
        // Matching is by header name and ignores case, so a newly built row with the same title as
        // one on screen counts as present. A null title never matches.
        if (title == null) return false;
        for (int i = 0; i < rowsAdapter.size(); i++) {
            Object item = rowsAdapter.get(i);
            if (item instanceof ListRow) {
                ListRow row = (ListRow) item;
                if (row.getHeaderItem() != null && title.equalsIgnoreCase(row.getHeaderItem().getName())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns the index for the next row: one higher when data is non-empty, unchanged otherwise.
     * A null row, as before the first buildRows, leaves the list and the index untouched.
     */
    private int updateRow(ListRow row, ArrayObjectAdapter adapter, List<?> data, int targetIndex) {
        if (row == null) return targetIndex;
        
        boolean contains = containsRowWithTitle(row.getHeaderItem().getName());
        if (data != null && !data.isEmpty()) {
            // The row's items stay as built; a shown row is only redrawn.
            clearAdapter(adapter);
            if (!contains) {
                rowsAdapter.add(targetIndex, row);
            }
            targetIndex++;
        } else if (contains) {
            rowsAdapter.remove(row);
        }
        return targetIndex;
    }
    
    private void clearAdapter(ArrayObjectAdapter adapter) {
        // A null adapter is skipped, which happens when the row was never built.
        if (adapter != null) {
            // Marks every item, from position 0 to the current size, as changed so it is redrawn.
            adapter.notifyArrayItemRangeChanged(0, adapter.size());
        }
    }

    private void setNoContentVisible(boolean visible) {
        if (mNoContentView == null) {
            return;
        }
        if (visible) {
            mNoContentView.setVisibility(View.VISIBLE);
        } else {
            mNoContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Each loader ends by calling rebuildIfLoaded from its callbacks, so the rows are built by
     * whichever loader finishes last.
     */
    public void loadAllData() {
        loadFeaturedProducts();
        loadFeaturedMedia();
        loadPopularProducts();
        loadPopularMedia();
        loadRecentlyAddedProducts();
        loadRecentlyAddedMedia();
        loadFavoriteRelated();
        loadUserProducts();
        // Favorites and Recently Viewed are loaded in refreshRows()
    }

    /**
     * Requests page 1 with 10 items. On error an empty list is stored and the flag is cleared, so
     * the row is left out rather than the build waiting forever.
     */
    private void loadFeaturedProducts() {
        featuredProductsLoading = true;
        dataRepository.fetchFeaturedProducts(1, 10, new IVDataRepository.ProductsListCallback() {
            @Override
            public void onProductsListSuccess(ProductsListResponse response) {
                // The returned list may be null. updateRow and the adapter builders treat null the
                // same as empty.
                featuredProducts = response.getProducts();
                featuredProductsLoading = false;
                rebuildIfLoaded();
            }

            @Override
            public void onProductsListError() {
                featuredProducts = new ArrayList<>();
                featuredProductsLoading = false;
                rebuildIfLoaded();
            }
        });
    }

    private void loadFeaturedMedia() {
        featuredMediaLoading = true;
        dataRepository.fetchFeaturedMedia(1, 10, new IVDataRepository.MediaListCallback() {
            @Override
            public void onMediaListSuccess(MediaListResponse response) {
                featuredMedia = response.getMedia();
                featuredMediaLoading = false;
                rebuildIfLoaded();
            }

            @Override
            public void onMediaListError() {
                featuredMedia = new ArrayList<>();
                featuredMediaLoading = false;
                rebuildIfLoaded();
            }
        });
    }

    /**
     * Follows the same flag and callback pattern as the featured loaders, using the popular
     * endpoint.
     */
    private void loadPopularProducts() {
        popularProductsLoading = true;
        dataRepository.fetchPopularProducts(1, 10, new IVDataRepository.ProductsListCallback() {
            @Override
            public void onProductsListSuccess(ProductsListResponse response) {
                popularProducts = response.getProducts();
                popularProductsLoading = false;
                rebuildIfLoaded();
            }

            @Override
            public void onProductsListError() {
                popularProducts = new ArrayList<>();
                popularProductsLoading = false;
                rebuildIfLoaded();
            }
        });
    }

    private void loadPopularMedia() {
        popularMediaLoading = true;
        dataRepository.fetchPopularMedia(1, 10, new IVDataRepository.MediaListCallback() {
            @Override
            public void onMediaListSuccess(MediaListResponse response) {
                popularMedia = response.getMedia();
                popularMediaLoading = false;
                rebuildIfLoaded();
            }

            @Override
            public void onMediaListError() {
                popularMedia = new ArrayList<>();
                popularMediaLoading = false;
                rebuildIfLoaded();
            }
        });
    }

    /**
     * Follows the same pattern, using the recently added endpoint.
     */
    private void loadRecentlyAddedProducts() {
        recentlyAddedProductsLoading = true;
        dataRepository.fetchRecentProducts(1, 10, new IVDataRepository.ProductsListCallback() {
            @Override
            public void onProductsListSuccess(ProductsListResponse response) {
                recentlyAddedProducts = response.getProducts();
                recentlyAddedProductsLoading = false;
                rebuildIfLoaded();
            }

            @Override
            public void onProductsListError() {
                recentlyAddedProducts = new ArrayList<>();
                recentlyAddedProductsLoading = false;
                rebuildIfLoaded();
            }
        });
    }

    private void loadRecentlyAddedMedia() {
        recentlyAddedMediaLoading = true;
        dataRepository.fetchRecentMedia(1, 10, new IVDataRepository.MediaListCallback() {
            @Override
            public void onMediaListSuccess(MediaListResponse response) {
                recentlyAddedMedia = response.getMedia();
                recentlyAddedMediaLoading = false;
                rebuildIfLoaded();
            }

            @Override
            public void onMediaListError() {
                recentlyAddedMedia = new ArrayList<>();
                recentlyAddedMediaLoading = false;
                rebuildIfLoaded();
            }
        });
    }

    /**
     * Only the single most recent favorite is used, and its product is preferred over its media.
     * With no favorite, or one that holds neither, the flag is cleared at once. Otherwise
     * relatedLoading stays true until the related request answers.
     */
    private void loadFavoriteRelated() {
        relatedLoading = true;
        List<Favorite> latestFavorites = favoritesManager.getRecentFavorites(userManager.getCurrentUser(), 1);
        // The empty case is checked before get(0) so that a user with no favorites does not cause
        // an index error.
        Favorite favorite = latestFavorites.isEmpty() ? null : latestFavorites.get(0);
        if (favorite != null) {
            Product product = favorite.getProduct();
            Media media = favorite.getMedia();
            if (product != null) {
                loadRelatedProducts(product);
            } else if (media != null) {
                loadRelatedMedia(media);
            } else {
                relatedLoading = false;
                rebuildIfLoaded();
            }
        } else {
            relatedLoading = false;
            rebuildIfLoaded();
        }
    }

    private void loadRelatedProducts(Product product) {
        dataRepository.fetchRelatedProducts(product.getProductId(), new IVDataRepository.ProductsListCallback() {
            @Override
            public void onProductsListSuccess(ProductsListResponse response) {
                // An empty or failed response keeps whichever list was held before (initially
                // empty), so the related row can still show earlier results.
                if (response != null && response.getProducts() != null && response.getProducts().size() > 0) {
                    relatedProducts = response.getProducts();
                }
                relatedLoading = false;
                rebuildIfLoaded();
            }

            @Override
            public void onProductsListError() {
                relatedLoading = false;
                rebuildIfLoaded();
            }
        });
    }

    private void loadRelatedMedia(Media media) {
        // The media's resource id is narrowed to int for the request.
        dataRepository.fetchRelatedMedia(media.getResourceId().intValue(), new IVDataRepository.MediaListCallback() {
            @Override
            public void onMediaListSuccess(MediaListResponse response) {
                if (response != null && response.getMedia() != null && response.getMedia().size() > 0) {
                    relatedMedia = response.getMedia();
                }
                relatedLoading = false;
                rebuildIfLoaded();
            }

            @Override
            public void onMediaListError() {
                relatedLoading = false;
                rebuildIfLoaded();
            }
        });
    }

    private void loadUserProducts() {
        userLoading = true;
        // Reset on each load, so a shorter list on reload drops the view-all card.
        userProductsTruncated = false; // Reset truncation flag
        dataRepository.fetchUser(new IVDataRepository.UserDetailsCallback() {
            @Override
            public void onUserDetailsSuccess(UserDetailsResponse response) {
                // A null list, or one with 10 or fewer items, is kept exactly as returned.
                userProducts = response.getProducts();
                
                // Limit user products to 10 items and mark as truncated if needed
                if (response.getProducts() != null) {
                    List<Product> allProducts = response.getProducts();
                    
                    // Example: 13 products keep indices 0 to 9 and set the truncated flag.
                    // buildRows turns that flag into a view-all card of type 1.
                    if (allProducts.size() > 10) {
                        userProductsTruncated = true;
                        userProducts = new ArrayList<>();
                        for (int i = 0; i < 10; i++) {
                            userProducts.add(allProducts.get(i));
                        }
                    }
                }
                
                userLoading = false;
                rebuildIfLoaded();
            }

            @Override
            public void onUserDetailsError() {
                userProducts = new ArrayList<>();
                userLoading = false;
                rebuildIfLoaded();
            }
        });
    }

    /**
     * Reads up to 10 recent favorites for the current user. The more flag is true when
     * countFavorites exceeds 10; for example, a count of 11 adds a trailing view-all card.
     */
    private void loadFavorites() {
        favoritesLoading = true;
        // Limit to 10 items
        favorites = favoritesManager.getRecentFavorites(userManager.getCurrentUser(), 10);
        // Check if there are more items
        favoritesHasMore = false;
        
        if (favoritesManager.countFavorites() > 10) {
            favoritesHasMore = true;
        }
        
        favoritesLoading = false;
    }

    /**
     * Reads up to 10 history entries for the current user. The more flag is true when the history
     * count for that user exceeds 10.
     */
    private void loadRecentlyViewed() {
        recentlyViewedLoading = true;
        // Limit to 10 items
        recentlyViewed = dataRepository.getRecentlyViewedListWithLimit(userManager.getCurrentUser(), 10);
        // Check if there are more items
        recentlyViewedHasMore = recentlyViewedManager.countHistory(userManager.getCurrentUser()) > 10;
        
        recentlyViewedLoading = false;
    }

    /**
     * Called from every request callback, and only the call that finds all eight request flags
     * clear does any work. isAdded guards the getString calls in buildRows, which need an attached
     * fragment. When the fragment is detached, the whole rebuild and the loaded event are skipped.
     */
    private void rebuildIfLoaded() {
        // Rebuild only once all API calls are complete and the fragment is added to the activity
        if (!featuredProductsLoading && !featuredMediaLoading &&
                !popularProductsLoading && !popularMediaLoading &&
                !recentlyAddedProductsLoading && !recentlyAddedMediaLoading &&
                !relatedLoading && !userLoading && isAdded()) {
            // Build rows with the data we just fetched
            buildRows();
            // Also call refreshRows to update adapters
            refreshRows();
            // Reached after every full rebuild, not only the first one.
            onDataLoaded();
        }
    }

    /**
     * Creates a new adapter and ListRow for each section from the current lists but adds none of
     * them to rowsAdapter; placing them is refreshRows' job. The view-all types are 1 for My
     * Content, 2 for Favorites and 3 for Recently Viewed, which onItemClicked maps to grid types
     * 0, 1 and 2.
     */
    private void buildRows() {
        // Rows order: 1.Recently Viewed, 2.Discovery (Featured, Popular, Recently Added, Related), 3.Favorites, 4.My Content
        
        // Recently Viewed row (FIRST position)
        recentlyViewedAdapter = createRecentlyViewedAdapter(recentlyViewed, recentlyViewedHasMore, 3);
        recentlyViewedRow = new ListRow(
                new HeaderItem(getString(R.string.svod_title_recently_viewed)),
                recentlyViewedAdapter);

        // Featured Products row
        featuredProductsAdapter = createProductAdapter(featuredProducts);
        featuredProductsRow = new ListRow(
                new HeaderItem(getString(R.string.svod_title_featured_products)),
                featuredProductsAdapter);

        // Featured Media row
        featuredMediaAdapter = createMediaAdapter(featuredMedia);
        featuredMediaRow = new ListRow(
                new HeaderItem(getString(R.string.svod_title_featured_media)),
                featuredMediaAdapter);

        // Popular Products row
        popularProductsAdapter = createProductAdapter(popularProducts);
        popularProductsRow = new ListRow(
                new HeaderItem(getString(R.string.svod_title_popular_products)),
                popularProductsAdapter);

        // Popular Media row
        popularMediaAdapter = createMediaAdapter(popularMedia);
        popularMediaRow = new ListRow(
                new HeaderItem(getString(R.string.svod_title_popular_media)),
                popularMediaAdapter);

        // Recently Added Products row
        recentlyAddedProductsAdapter = createProductAdapter(recentlyAddedProducts);
        recentlyAddedProductsRow = new ListRow(
                new HeaderItem(getString(R.string.svod_title_recently_added_products)),
                recentlyAddedProductsAdapter);

        // Recently Added Media row
        recentlyAddedMediaAdapter = createMediaAdapter(recentlyAddedMedia);
        recentlyAddedMediaRow = new ListRow(
                new HeaderItem(getString(R.string.svod_title_recently_added_media)),
                recentlyAddedMediaAdapter);

        // Related row (from favorite)
        if (relatedProducts != null && relatedProducts.size() > 0) {
            relatedAdapter = createProductAdapter(relatedProducts);
            relatedRow = new ListRow(
                    new HeaderItem(getString(R.string.svod_title_based_on_favorites)),
                    relatedAdapter);
        } else if (relatedMedia != null && relatedMedia.size() > 0) {
            relatedAdapter = createMediaAdapter(relatedMedia);
            relatedRow = new ListRow(
                    new HeaderItem(getString(R.string.svod_title_based_on_favorites)),
                    relatedAdapter);
        }

        // Favorites row (after discovery rows)
        favoritesAdapter = createFavoritesAdapter(favorites, favoritesHasMore, 2);
        favoritesRow = new ListRow(
                new HeaderItem(getString(R.string.svod_title_my_favorites)),
                favoritesAdapter);

        // My Content row (last)
        myContentAdapter = createProductAdapterWithViewAll(userProducts, userProductsTruncated, 1);
        myContentRow = new ListRow(
                new HeaderItem(getString(R.string.nav_my_content)),
                myContentAdapter);
    }

    private void onDataLoaded() {
        // Rows are already built and refreshed in rebuildIfLoaded()
        if (getMainFragmentAdapter() != null) {
            // Tells the browse host that data is ready, so it can finish its own loading state.
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        }
        
        // Notify parent activity that data load is complete
        eventBus.post(new TVDataLoadedEvent());
    }

    private ArrayObjectAdapter createProductAdapter(List<Product> products) {
        // The -1 is never read because hasMore is false.
        return createProductAdapterWithViewAll(products, false, -1);
    }

    /**
     * A null list produces an adapter that holds nothing except the view-all card when hasMore is
     * set.
     */
    private ArrayObjectAdapter createProductAdapterWithViewAll(List<Product> products, boolean hasMore, int viewAllType) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(cardPresenter);
        if (products != null) {
            adapter.addAll(0, products);
        }
        // Add ViewAllItem at the end if needed
        if (hasMore) {
            adapter.add(new MainCardPresenter.ViewAllItem(viewAllType));
        }
        return adapter;
    }

    private ArrayObjectAdapter createMediaAdapter(List<Media> media) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(cardPresenter);
        if (media != null) {
            adapter.addAll(0, media);
        }
        return adapter;
    }

    /**
     * Items go in unchanged as Favorite objects. onItemClicked later unwraps them to their product
     * or media.
     */
    private ArrayObjectAdapter createFavoritesAdapter(List<Favorite> favorites, boolean hasMore, int viewAllType) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(cardPresenter);
        // Null lists are skipped here, as in the product and media adapters.
        if (favorites != null) {
            adapter.addAll(0, favorites);
        }
        // Add ViewAllItem at the end if needed
        if (hasMore) {
            adapter.add(new MainCardPresenter.ViewAllItem(viewAllType));
        }
        return adapter;
    }

    /**
     * Items go in as RecentlyViewed entries and are unwrapped at click time, like favorites.
     */
    private ArrayObjectAdapter createRecentlyViewedAdapter(List<RecentlyViewed> recentlyViewed, boolean hasMore, int viewAllType) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(cardPresenter);
        if (recentlyViewed != null) {
            adapter.addAll(0, recentlyViewed);
        }
        // Add ViewAllItem at the end if needed
        if (hasMore) {
            adapter.add(new MainCardPresenter.ViewAllItem(viewAllType));
        }
        return adapter;
    }

    @Override
    public void setAlignment(int offset) {
        // Adds 32dp, converted to pixels for the current display, to the offset the host requests.
        super.setAlignment(offset + DimenUtils.dpToPx(IVApplication.getInstance(), 32.0F));
        if (mVerticalGridView != null) {
            // Measures the item alignment offset without including the item's padding.
            mVerticalGridView.setItemAlignmentOffsetWithPadding(false);
        }
    }

    /**
     * Dispatches on the card's runtime type. Favorite and RecentlyViewed open their product when
     * one is set, otherwise their media together with the originating product id. An entry that
     * holds neither, or a view-all card with an index other than 1 to 3, does nothing.
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Object row) {
        Context context = itemViewHolder.view.getContext();
        if (item instanceof Product) {
            openProductDetails(context, (Product) item);
        } else if (item instanceof Media) {
            openMediaDetails(context, (Media) item, null);
        } else if (item instanceof Favorite) {
            Favorite fav = (Favorite) item;
            if (fav.getProduct() != null) {
                openProductDetails(context, fav.getProduct());
            } else if (fav.getMedia() != null) {
                openMediaDetails(context, fav.getMedia(), fav.getFromProductId());
            }
        } else if (item instanceof RecentlyViewed) {
            RecentlyViewed rv = (RecentlyViewed) item;
            if (rv.getProduct() != null) {
                openProductDetails(context, rv.getProduct());
            } else if (rv.getMedia() != null) {
                openMediaDetails(context, rv.getMedia(), rv.getFromProductId());
            }
        } else if (item instanceof MainCardPresenter.ViewAllItem) {
            MainCardPresenter.ViewAllItem viewAllItem = (MainCardPresenter.ViewAllItem) item;
            // Open TVUserCollectionsGridActivity for "all" items
            if (viewAllItem.getIndex() == 1) {
                // "All" for My Content (type 1) - pass type 0 for TVUserCollectionsGridActivity
                Intent intent = new Intent(context, TVUserCollectionsGridActivity.class);
                intent.putExtra("extra_view_type", 0);
                context.startActivity(intent);
            } else if (viewAllItem.getIndex() == 2) {
                // "All" for Favorites (type 2)
                Intent intent = new Intent(context, TVUserCollectionsGridActivity.class);
                intent.putExtra("extra_view_type", 1);
                context.startActivity(intent);
            } else if (viewAllItem.getIndex() == 3) {
                // "All" for Recently Viewed (type 3)
                Intent intent = new Intent(context, TVUserCollectionsGridActivity.class);
                intent.putExtra("extra_view_type", 2);
                context.startActivity(intent);
            }
        }
    }

    private void openProductDetails(Context context, Product product) {
        Intent intent = new Intent(context, TVProductDetailsActivity.class);
        intent.putExtra("extra_product_id", product.getProductId());
        context.startActivity(intent);
    }

    /**
     * fromProductId is optional. When present it is narrowed to int for the extra; when null the
     * extra is omitted.
     */
    private void openMediaDetails(Context context, Media media, Long fromProductId) {
        Intent intent = new Intent(context, TVMediaDetailsActivity.class);
        intent.putExtra("extra_media_id", media.getResourceId());
        if (fromProductId != null) {
            intent.putExtra("extra_product_id", fromProductId.intValue());
        }
        context.startActivity(intent);
    }
}
