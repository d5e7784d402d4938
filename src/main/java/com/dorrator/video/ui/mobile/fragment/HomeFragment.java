/*
 * Builds the home screen list, choosing between SVODHomeAdapter and TVODHomeAdapter from the
 * current user's isSvod flag. Each refresh fetches user details and builds a new adapter from
 * them. For SVOD users it then fires six row requests plus a related-content request, whose
 * callbacks fill the adapter and call updateContentState. updateNetworkState, updateContentState,
 * showContent and showNoContent decide which of the list, offline view and no-content view is
 * visible. Connectivity events arrive only between onResume and onPause.
 */
package com.dorrator.video.ui.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Config;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.ProductsListResponse;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.events.NetworkConnectivityEvent;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.adapter.HomeAdapter;
import com.dorrator.video.ui.mobile.adapter.SVODHomeAdapter;
import com.dorrator.video.ui.mobile.adapter.TVODHomeAdapter;
import com.dorrator.video.ui.widget.NoContentView;
import com.dorrator.video.ui.widget.OfflineView;
import com.dorrator.video.utils.NetworkUtils;
import com.dorrator.video.utils.ThemeUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements SVODHomeAdapter.OnFavoritesCountChangedListener {

    private static final String TAG = HomeFragment.class.getSimpleName();

    @Inject
    UserManager userManager;

    @Inject
    IVDataRepository repository;

    @Inject
    FavoritesManager favoritesManager;

    @Inject
    EventBus eventBus;

    @BindView(R.id.swipe_reresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.offline_view)
    OfflineView mOfflineView;

    @BindView(R.id.no_content_view)
    NoContentView mNoContentView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Replaced with a new instance on every setupAdapter call; it is null before the first
     * user-details callback and after onDestroy. Async callbacks test instanceof SVODHomeAdapter,
     * which is false for null, before touching it.
     */
    private HomeAdapter adapter;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Injected fields are null until this line, so nothing earlier in the lifecycle may use
        // userManager, repository, favoritesManager or eventBus.
        IVApplication.get(view.getContext()).getComponent().injectHomeFragment(this);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Starts the first load; the adapter is still null here, so only the user-details request
        // goes out.
        refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // Runs after onViewCreated, so views and injected fields are in place. If the network is
        // up and the list layout is not VISIBLE, this starts another refresh.
        updateNetworkState();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateNetworkState();
        eventBus.register(this);

        // Assumes a current user exists. For SVOD users every row is rebound; TVOD adapters are
        // left as they are.
        if (userManager.getCurrentUser().isSvod() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clearData();
            // Clearing the field makes the instanceof checks in later row callbacks fail, so late
            // responses do not reach the cleared adapter.
            adapter = null;
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
        userManager = null;
        favoritesManager = null;
        repository = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Both outcomes lead to the same setupAdapter-then-loadContent sequence. Nothing happens if
     * the fragment is no longer added when the callback arrives.
     */
    private void fetchUserDetails() {
        repository.fetchUser(new IVDataRepository.UserDetailsCallback() {
            @Override
            public void onUserDetailsSuccess(UserDetailsResponse response) {
                if (HomeFragment.this.isAdded()) {
                    setupAdapter(response);
                    loadContent();
                }
            }

            @Override
            public void onUserDetailsError() {
                if (HomeFragment.this.isAdded()) {
                    // On failure, a response is assembled from the config and user already held by
                    // userManager, so the screen is still built. No products are copied into it.
                    UserDetailsResponse response = new UserDetailsResponse();
                    response.setConfig(userManager.getConfig());
                    response.setUser(userManager.getCurrentUser());
                    setupAdapter(response);
                    loadContent();
                }
            }
        });
    }

    private void loadContent() {
        // Only SVOD users get the row and related-content requests; for TVOD users the adapter
        // already holds the products from the user details.
        if (userManager.getCurrentUser().isSvod()) {
            loadProductRows();
            loadMediaRows();
            loadRelatedContent();
        }
        // The spinner is cleared once the requests are issued; it does not wait for the row
        // callbacks.
        setRefreshing(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_home, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        Config config = userManager.getConfig();
        if (config != null) {
            // Menu items keep their default colours when there is no config; otherwise each is
            // tinted with the theme's primary text colour.
            int textColor = config.getTheme().getPrimaryTextColor();
            for (int i = 0, size = menu.size(); i < size; i++) {
                MenuItem item = menu.getItem(i);
                ThemeUtils.tintMenuItem(item, textColor);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean intercept = false;
        int menuItemId = item.getItemId();

        if (menuItemId == R.id.menu_refresh) {
            // Returning true consumes the refresh item so it is not passed on.
            intercept = true;
            refresh();
        } else {
            intercept = super.onOptionsItemSelected(item);
        }

        return intercept;
    }

    /**
     * Reconfigures the RecyclerView and installs a fresh adapter of the type that matches the
     * current user, each time user details arrive.
     */
    public void setupAdapter(UserDetailsResponse userDetails) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Row updates are applied without item animations.
        mRecyclerView.setItemAnimator(null);


        // The SVOD adapter receives the user's products as its own row and reports favorite
        // changes back through onFavoritesCountChanged.
        if (userManager.getCurrentUser().isSvod()) {
            adapter = new SVODHomeAdapter(userManager.getConfig());
            ((SVODHomeAdapter) adapter).setMyContent(userDetails.getProducts());
            ((SVODHomeAdapter) adapter).setOnFavoritesCountChangedListener(this);
            // Stable ids must be set before setAdapter registers the RecyclerView as an observer;
            // RecyclerView.Adapter throws IllegalStateException otherwise.
            adapter.setHasStableIds(true);
            mRecyclerView.setAdapter(adapter);

        } else {
            adapter = new TVODHomeAdapter(userManager.getConfig());
            ((TVODHomeAdapter) adapter).setProducts(userDetails.getProducts());
            adapter.setHasStableIds(true);
            mRecyclerView.setAdapter(adapter);
            // For TVOD users the products list is the whole content, so a null or empty list
            // switches to the no-content view, which showNoContent does only while online.
            if (userDetails.getProducts() == null || userDetails.getProducts().isEmpty()) {
                showNoContent();
            } else {
                showContent();
            }
        }

    }

    private void refresh() {
        // On a repeat refresh, the existing adapter gets loadData first; the user-details callback
        // then replaces it with a new one.
        setRefreshing(true);
        if (adapter != null) {
            adapter.loadData();
        }
        fetchUserDetails();
    }

    private void loadProductRows() {
        loadFeaturedProducts();
        loadPopularProducts();
        loadRecentProducts();
    }

    private void loadMediaRows() {
        loadFeaturedMedia();
        loadPopularMedia();
        loadRecentMedia();
    }

    /**
     * Picks one random favorite and loads items related to it into the SVOD adapter's
     * based-on-favorites row. A product favorite takes precedence over a media one.
     */
    private void loadRelatedContent() {
        // Determine which related content to fetch and attempt to fetch it
        Favorite favorite = favoritesManager.getRandomFavorite(userManager.getCurrentUser());
        // With no favorites, the row is emptied and marked loaded without any request.
        if (favorite == null) {
            if (adapter instanceof SVODHomeAdapter) {
                ((SVODHomeAdapter) adapter).setBasedOnFavorites((List) null, (List) null);
                ((SVODHomeAdapter) adapter).setBasedOnFavoritesLoading(false);
            }

        } else if (favorite.getProduct() != null || favorite.getFromProductId() != null) {

            // The -1 start is always overwritten, because this branch is entered only when one of
            // the two ids exists. For example, a favorite with no product but fromProductId 42
            // requests products related to 42.
            int itemId = -1;
            if (favorite.getProduct() != null) {
                itemId = favorite.getProduct().getProductId();
            } else if (favorite.getFromProductId() != null) {
                itemId = favorite.getFromProductId().intValue();
            }

            repository.fetchRelatedProducts(itemId, new IVDataRepository.ProductsListCallback() {

                @Override
                public void onProductsListSuccess(ProductsListResponse response) {
                    // Late responses are dropped if the fragment is detached or the adapter is no
                    // longer an SVODHomeAdapter. The error path below empties the row rather than
                    // leaving it loading.
                    if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                        ((SVODHomeAdapter) adapter).setBasedOnFavorites(response.getProducts(), null);
                        ((SVODHomeAdapter) adapter).setBasedOnFavoritesLoading(false);
                        updateContentState();
                    }
                }

                @Override
                public void onProductsListError() {
                    if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                        ((SVODHomeAdapter) adapter).setBasedOnFavorites((List) null, (List) null);
                        ((SVODHomeAdapter) adapter).setBasedOnFavoritesLoading(false);
                        updateContentState();
                    }
                }
            });

        } else if (favorite.getMedia() != null) {

            // Media favorites use the media's resource id. A favorite with none of product,
            // fromProductId or media falls through every branch, so no request is made and the
            // row's loading flag is left as it is.
            repository.fetchRelatedMedia(favorite.getMedia().getResourceId(), new IVDataRepository.MediaListCallback() {
                @Override
                public void onMediaListSuccess(MediaListResponse response) {
                    if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                        ((SVODHomeAdapter) adapter).setBasedOnFavorites(null, response.getMedia());
                        ((SVODHomeAdapter) adapter).setBasedOnFavoritesLoading(false);
                        updateContentState();
                    }
                }

                @Override
                public void onMediaListError() {
                    if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                        ((SVODHomeAdapter) adapter).setBasedOnFavorites((List) null, (List) null);
                        ((SVODHomeAdapter) adapter).setBasedOnFavoritesLoading(false);
                        updateContentState();
                    }
                }
            });
        }
    }


    /**
     * All six row loaders follow this pattern and pass the same arguments, 1 and 15. On success
     * they store the list and clear that row's loading flag; on error they only clear the flag.
     * Both paths then re-evaluate which view to show.
     */
    private void loadFeaturedProducts() {
        repository.fetchFeaturedProducts(1, 15, new IVDataRepository.ProductsListCallback() {
            @Override
            public void onProductsListSuccess(ProductsListResponse response) {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setFeaturedProducts(response.getProducts());
                    ((SVODHomeAdapter) adapter).setFeaturedProductsLoading(false);
                    updateContentState();
                }
            }

            @Override
            public void onProductsListError() {
                // No list is set for the row here; only its loading state ends.
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setFeaturedProductsLoading(false);
                    updateContentState();
                }
            }
        });
    }

    private void loadFeaturedMedia() {
        repository.fetchFeaturedMedia(1, 15, new IVDataRepository.MediaListCallback() {
            @Override
            public void onMediaListSuccess(MediaListResponse response) {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setFeaturedMedia(response.getMedia());
                    ((SVODHomeAdapter) adapter).setFeaturedMediaLoading(false);
                    updateContentState();
                }
            }

            @Override
            public void onMediaListError() {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setFeaturedMediaLoading(false);
                    updateContentState();
                }
            }
        });
    }

    private void loadPopularProducts() {
        repository.fetchPopularProducts(1, 15, new IVDataRepository.ProductsListCallback() {
            @Override
            public void onProductsListSuccess(ProductsListResponse response) {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setPopularProducts(response.getProducts());
                    ((SVODHomeAdapter) adapter).setPopularProductsLoading(false);
                    updateContentState();
                }
            }

            @Override
            public void onProductsListError() {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setPopularProductsLoading(false);
                    updateContentState();
                }
            }
        });
    }

    private void loadPopularMedia() {
        repository.fetchPopularMedia(1, 15, new IVDataRepository.MediaListCallback() {
            @Override
            public void onMediaListSuccess(MediaListResponse response) {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setPopularMedia(response.getMedia());
                    ((SVODHomeAdapter) adapter).setPopularMediaLoading(false);
                    updateContentState();
                }
            }

            @Override
            public void onMediaListError() {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setPopularMediaLoading(false);
                    updateContentState();
                }
            }
        });
    }

    private void loadRecentProducts() {
        repository.fetchRecentProducts(1, 15, new IVDataRepository.ProductsListCallback() {
            @Override
            public void onProductsListSuccess(ProductsListResponse response) {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setRecentlyAddedProducts(response.getProducts());
                    ((SVODHomeAdapter) adapter).setRecentlyAddedProductsLoading(false);
                    updateContentState();
                }
            }

            @Override
            public void onProductsListError() {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setRecentlyAddedProductsLoading(false);
                    updateContentState();
                }
            }
        });
    }

    private void loadRecentMedia() {
        repository.fetchRecentMedia(1, 15, new IVDataRepository.MediaListCallback() {
            @Override
            public void onMediaListSuccess(MediaListResponse response) {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setRecentlyAddedMedia(response.getMedia());
                    ((SVODHomeAdapter) adapter).setRecentlyAddedMediaLoading(false);
                    updateContentState();
                }
            }

            @Override
            public void onMediaListError() {
                if (HomeFragment.this.isAdded() && adapter instanceof SVODHomeAdapter) {
                    ((SVODHomeAdapter) adapter).setRecentlyAddedMediaLoading(false);
                    updateContentState();
                }
            }
        });
    }


    /**
     * Requires the views to be bound. It is called with true at the start of refresh and with
     * false from loadContent.
     */
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    private void updateNetworkState() {
        if (isAdded()) {
            // The context comes from the offline view when it is bound, otherwise from the
            // application instance. Null reaches the network check only when both are unavailable.
            Context context = null;
            if (mOfflineView != null) {
                context = mOfflineView.getContext();
            } else if (IVApplication.getInstance() != null) {
                context = IVApplication.getInstance();
            }
            if (NetworkUtils.isNetworkAvailable(context)) {
                // A list layout that is not VISIBLE, as after an offline or no-content state,
                // triggers a full refresh once the network is back.
                if (mSwipeRefreshLayout.getVisibility() != View.VISIBLE) {
                    refresh();
                }
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mOfflineView.setVisibility(View.GONE);
                mNoContentView.setVisibility(View.GONE);

                if (adapter != null) {
                    // Rebinds all rows whenever the network is confirmed, including on each
                    // resume.
                    adapter.notifyDataSetChanged();
                }

            } else {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mOfflineView.setVisibility(View.VISIBLE);
                mNoContentView.setVisibility(View.GONE);
            }
        }
    }

    private void updateContentState() {
        if (isAdded() && adapter instanceof SVODHomeAdapter) {
            SVODHomeAdapter adapter = (SVODHomeAdapter) this.adapter;
            // Content stays visible while online if the adapter has a refresh pending or already
            // holds data. Otherwise updateNetworkState chooses between the offline view and the
            // list, and may start a refresh.
            if (NetworkUtils.isNetworkAvailable(IVApplication.getInstance()) && (adapter.isRefreshPending() || adapter.hasData())) {
                showContent();
            } else {
                updateNetworkState();
            }
        }
    }

    private void showNoContent() {
        // Acts only while online, so an offline state set by updateNetworkState is not
        // overwritten.
        if (isAdded() && NetworkUtils.isNetworkAvailable(IVApplication.getInstance())) {
            mNoContentView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mOfflineView.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the no-content view and shows the list; the offline view is left as it is.
     */
    private void showContent() {
        if (isAdded()) {
            mNoContentView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    // EventBus Methods

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectivityChanged(NetworkConnectivityEvent event) {
        // Runs on the main thread, which the visibility changes require, and only while the
        // fragment is resumed.
        updateNetworkState();
    }

    /**
     * Called by the SVOD adapter. Each call picks a new random favorite, so the related row can
     * change every time.
     */
    @Override
    public void onFavoritesCountChanged() {
        loadRelatedContent();
    }
}
