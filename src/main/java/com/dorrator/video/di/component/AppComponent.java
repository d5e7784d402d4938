/*
 * Declares the application-wide object graph as an interface with two kinds of method. The getter
 * methods hand out shared managers, the data repository, the analytics Tracker and the API
 * service. DaggerPlayerActivityComponent and DaggerPlayerServiceComponent wrap these getters in
 * Factory providers and call them whenever a dependency is needed. The inject methods take an
 * object built elsewhere (a service, receiver, mobile or TV activity, fragment, adapter, presenter
 * or widget) and fill its injected members. Both player components read this interface through a
 * reference passed to their builders, so an AppComponent instance must exist before either of them
 * is built.
 */
package com.dorrator.video.di.component;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.api.ApiService;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.account.AccountAuthenticatorService;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.media.IVPlayer;
import com.dorrator.video.network.TokenInterceptor;
import com.dorrator.video.receiver.DownloadNotificationReceiver;
import com.dorrator.video.receiver.NetworkStatusReceiver;
import com.dorrator.video.service.DeleteDownloadsService;
import com.dorrator.video.service.ProductDownloadService;
import com.dorrator.video.ui.mobile.activity.CategorizableListActivity;
import com.dorrator.video.ui.mobile.activity.LoginActivity;
import com.dorrator.video.ui.mobile.activity.MainActivity;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity;
import com.dorrator.video.ui.mobile.activity.ProductListActivity;
import com.dorrator.video.ui.mobile.activity.SplashActivity;
import com.dorrator.video.ui.mobile.activity.UserSpecificListActivity;
import com.dorrator.video.ui.mobile.adapter.CategorizableListAdapter;
import com.dorrator.video.ui.mobile.adapter.FavoritesAdapter;
import com.dorrator.video.ui.mobile.adapter.MyContentAdapter;
import com.dorrator.video.ui.mobile.adapter.OfflineAdapter;
import com.dorrator.video.ui.mobile.adapter.PlayerDetailsAdapter;
import com.dorrator.video.ui.mobile.adapter.ProductDetailsAdapter;
import com.dorrator.video.ui.mobile.adapter.RecentlyViewedAdapter;
import com.dorrator.video.ui.mobile.adapter.SVODFavoritesAdapter;
import com.dorrator.video.ui.mobile.adapter.SVODHomeAdapter;
import com.dorrator.video.ui.mobile.adapter.SVODHorizontalSixteenNineImageTitleAdapter;
import com.dorrator.video.ui.mobile.adapter.SVODRecentlyViewedAdapter;
import com.dorrator.video.ui.mobile.adapter.SearchAdapter;
import com.dorrator.video.ui.mobile.adapter.TVODHomeAdapter;
import com.dorrator.video.ui.mobile.fragment.CategoriesFragment;
import com.dorrator.video.ui.mobile.fragment.CategoryListFragment;
import com.dorrator.video.ui.mobile.fragment.FavoritesFragment;
import com.dorrator.video.ui.mobile.fragment.HomeFragment;
import com.dorrator.video.ui.mobile.fragment.SearchFragment;
import com.dorrator.video.ui.tv.activity.TVLoginActivity;
import com.dorrator.video.ui.tv.activity.TVMainActivity;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVSearchActivity;
import com.dorrator.video.ui.tv.activity.TVSplashActivity;
import com.dorrator.video.ui.tv.activity.TVUserCollectionsGridActivity;
import com.dorrator.video.ui.tv.activity.TVVideoPlayerActivity;
import com.dorrator.video.ui.tv.adapter.PaginationAdapter;
import com.dorrator.video.ui.tv.fragment.AccountRowsFragment;
import com.dorrator.video.ui.tv.fragment.CategoryItemsVerticalGridFragment;
import com.dorrator.video.ui.tv.fragment.FavoritesGridFragment;
import com.dorrator.video.ui.tv.fragment.MainBrowseFragment;
import com.dorrator.video.ui.tv.fragment.ProfileFragment;
import com.dorrator.video.ui.tv.fragment.ProfileMyContentFragment;
import com.dorrator.video.ui.tv.fragment.SVODRowsFragment;
import com.dorrator.video.ui.tv.fragment.TVODGridFragment;
import com.dorrator.video.ui.tv.fragment.UserCollectionsGridFragment;
import com.dorrator.video.ui.tv.fragment.presenter.AccountHeaderItemPresenter;
import com.dorrator.video.ui.tv.fragment.presenter.IconHeaderItemPresenter;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.ui.widget.OfflineView;
import com.dorrator.video.ui.widget.TVMainCardView;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {

    /**
     * Both player components call this on every Provider.get() and reject a null result, so an
     * implementation must never return null. If it returns a new object on each call, each
     * injection gets its own.
     */
    public UserManager getUserManager();

    /**
     * Feeds the offline manager of DaggerPlayerActivityComponent. injectOfflineManager below takes
     * the same type as an injection target instead; that is a separate path that fills an instance
     * the caller already holds.
     */
    public OfflineManager getOfflineManager();

    /**
     * Read by both player components, so renaming it or changing its return type breaks both of
     * those classes.
     */
    public RecentlyViewedManager getRecentlyViewedManager();

    /**
     * The same rule as the other shared getters applies: both player components depend on it, and
     * both fail at injection time if it returns null.
     */
    public SharedPreferencesManager getSharedPreferencesManager();

    /**
     * Of the two player components, only the activity one reads the repository, and it passes it
     * to the PlayerPresenter factory.
     */
    public IVDataRepository getIVDataRepository();

    public EventLogManager getEventLogManager();

    /**
     * The Tracker follows the same path as the repository: only the player activity component
     * pulls it, again for PlayerPresenter.
     */
    public Tracker getTracker();

    /**
     * The account authenticator refreshes tokens through this service.
     */
    public ApiService getApiService();

    /**
     * From here on, each method receives an existing instance and returns the same type, so a
     * caller can keep the result or ignore it. The player components implement this shape by
     * injecting the argument and returning it unchanged.
     */
    public AccountAuthenticatorService injectAccountAuthenticatorService(AccountAuthenticatorService accountAuthenticatorService);

    public OfflineManager injectOfflineManager(OfflineManager offlineManager);

    /**
     * Fills a player object the caller already holds. DaggerPlayerServiceComponent instead obtains
     * its IVPlayer from IVPlayerModule, so these are two separate ways an IVPlayer gets its
     * dependencies.
     */
    public IVPlayer injectIVPlayer(IVPlayer ivPlayer);

    public TokenInterceptor injectTokenInterceptor(TokenInterceptor tokenInterceptor);

    public DownloadNotificationReceiver injectDownloadNotificationReceiver(DownloadNotificationReceiver downloadNotificationReceiver);

    public NetworkStatusReceiver injectNetworkStatusReceiver(NetworkStatusReceiver networkStatusReceiver);

    public DeleteDownloadsService injectDeleteDownloadsService(DeleteDownloadsService deleteDownloadsService);

    public ProductDownloadService injectProductDownloadService(ProductDownloadService productDownloadService);

    /**
     * The mobile UI targets start here: activities first, then adapters, then fragments, each
     * filled in place.
     */
    public CategorizableListActivity injectCategorizableListActivity(CategorizableListActivity categorizableListActivity);

    public LoginActivity injectLoginActivity(LoginActivity loginActivity);

    public MainActivity injectMainActivity(MainActivity mainActivity);

    public ProductDetailsActivity injectProductDetailsActivity(ProductDetailsActivity productDetailsActivity);

    public ProductListActivity injectProductListActivity(ProductListActivity productListActivity);

    public SplashActivity injectSplashActivity(SplashActivity splashActivity);

    public UserSpecificListActivity injectUserSpecificListActivity(UserSpecificListActivity userSpecificListActivity);

    public CategorizableListAdapter injectCategorizableListAdapter(CategorizableListAdapter categorizableListAdapter);

    public FavoritesAdapter injectFavoritesAdapter(FavoritesAdapter favoritesAdapter);

    public MyContentAdapter injectMyContentAdapter(MyContentAdapter myContentAdapter);

    public OfflineAdapter injectOfflineAdapter(OfflineAdapter offlineAdapter);

    public PlayerDetailsAdapter injectPlayerDetailsAdapter(PlayerDetailsAdapter playerDetailsAdapter);

    public ProductDetailsAdapter injectProductDetailsAdapter(ProductDetailsAdapter productDetailsAdapter);

    public RecentlyViewedAdapter injectRecentlyViewedAdapter(RecentlyViewedAdapter recentlyViewedAdapter);

    public SVODFavoritesAdapter injectSVODFavoritesAdapter(SVODFavoritesAdapter svodFavoritesAdapter);

    public SVODHomeAdapter injectSVODHomeAdapter(SVODHomeAdapter svodHomeAdapter);

    public SVODHorizontalSixteenNineImageTitleAdapter injectSVODHorizontalSixteenNineImageTitleAdapter(SVODHorizontalSixteenNineImageTitleAdapter svodHorizontalSixteenNineImageTitleAdapter);

    public SVODRecentlyViewedAdapter injectSVODRecentlyViewedAdapter(SVODRecentlyViewedAdapter svodRecentlyViewedAdapter);

    public SearchAdapter injectSearchAdapter(SearchAdapter searchAdapter);

    public TVODHomeAdapter injectTVODHomeAdapter(TVODHomeAdapter tvodHomeAdapter);

    /**
     * CategoriesFragment here is the mobile type from the imports. A TV class with the same simple
     * name has its own overload further down.
     */
    public CategoriesFragment injectCategoriesFragment(CategoriesFragment categoriesFragment);

    public CategoryListFragment injectCategoryListFragment(CategoryListFragment categoryListFragment);

    public FavoritesFragment injectFavoritesFragment(FavoritesFragment favoritesFragment);

    public HomeFragment injectHomeFragment(HomeFragment homeFragment);

    public SearchFragment injectSearchFragment(SearchFragment searchFragment);

    /**
     * The TV activities follow. Each has a distinct parameter type, so the overloads never clash
     * except where two packages share a simple name.
     */
    public TVLoginActivity injectTVLoginActivity(TVLoginActivity tvLoginActivity);

    public TVMainActivity injectTVMainActivity(TVMainActivity tvMainActivity);

    public TVMediaDetailsActivity injectTVMediaDetailsActivity(TVMediaDetailsActivity tvMediaDetailsActivity);

    public TVProductDetailsActivity injectTVProductDetailsActivity(TVProductDetailsActivity tvProductDetailsActivity);

    public TVSearchActivity injectTVSearchActivity(TVSearchActivity tvSearchActivity);

    public TVSplashActivity injectTVSplashActivity(TVSplashActivity tvSplashActivity);

    public TVUserCollectionsGridActivity injectTVUserCollectionsGridActivity(TVUserCollectionsGridActivity tvUserCollectionsGridActivity);

    public TVVideoPlayerActivity injectTVVideoPlayerActivity(TVVideoPlayerActivity tvVideoPlayerActivity);

    public PaginationAdapter injectPaginationAdapter(PaginationAdapter paginationAdapter);

    public AccountRowsFragment injectAccountRowsFragment(AccountRowsFragment accountRowsFragment);

    /**
     * Overloads injectCategoriesFragment by parameter type. The TV fragment is written with its
     * full package name because the simple name is already bound to the mobile import. Java picks
     * the overload from the static type of the argument, so passing the wrong declared type fills
     * the wrong fragment's members or fails to compile.
     */
    public com.dorrator.video.ui.tv.fragment.CategoriesFragment injectCategoriesFragment(com.dorrator.video.ui.tv.fragment
                                                                                                    .CategoriesFragment categoriesFragment);

    public CategoryItemsVerticalGridFragment injectCategoryItemsVerticalGridFragment(CategoryItemsVerticalGridFragment categoryItemsVerticalGridFragment);

    public FavoritesGridFragment injectFavoritesGridFragment(FavoritesGridFragment favoritesGridFragment);

    public MainBrowseFragment injectMainBrowseFragment(MainBrowseFragment mainBrowseFragment);

    public ProfileFragment injectProfileFragment(ProfileFragment profileFragment);

    public ProfileMyContentFragment injectProfileMyContentFragment(ProfileMyContentFragment profileMyContentFragment);

    public SVODRowsFragment injectSVODRowsFragment(SVODRowsFragment svodRowsFragment);

    public TVODGridFragment injectTVODGridFragment(TVODGridFragment tvodGridFragment);

    public UserCollectionsGridFragment injectUserCollectionsGridFragment(UserCollectionsGridFragment userCollectionsGridFragment);

    public AccountHeaderItemPresenter injectAccountHeaderItemPresenter(AccountHeaderItemPresenter accountHeaderItemPresenter);

    public IconHeaderItemPresenter injectIconHeaderItemPresenter(IconHeaderItemPresenter iconHeaderItemPresenter);

    /**
     * Custom views also go through member injection: the caller constructs the view first and then
     * passes it in.
     */
    public ListCardView injectListCardView(ListCardView listCardView);

    public OfflineView injectOfflineView(OfflineView offlineView);

    public TVMainCardView injectTVMainCardView(TVMainCardView tvMainCardView);
}
