/*
 * Builds one application-wide Dagger object graph and fills the fields of Android screens,
 * adapters, views, services and receivers that are created outside it. Builder.build checks the
 * modules and calls the private constructor, whose initialize step creates providers in dependency
 * order: application and account pieces, preferences, the HTTP client and API services, the data
 * repository, the user manager, the other managers, and then presenter factories and per-type
 * members injectors. Providers wrapped in DoubleCheck hold one instance for the life of this
 * component, so managers are shared; presenter factories are not wrapped. Inject methods run the
 * matching injector on an existing object and return it, and getters hand out the shared managers.
 */
package com.dorrator.video.di.component;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.api.ApiService;
import com.dorrator.data.api.V2ApiService;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.dorrator.video.account.AccountAuthenticator;
import com.dorrator.video.account.AccountAuthenticatorService;
import com.dorrator.video.account.AccountAuthenticatorService_MembersInjector;
import com.dorrator.video.di.module.AccountAuthenticatorServiceModule;
import com.dorrator.video.di.module.AccountAuthenticatorServiceModule_ProvidesAccountAuthenticatorFactory;
import com.dorrator.video.di.module.ApiServiceModule;
import com.dorrator.video.di.module.ApiServiceModule_ProvideApiServiceFactory;
import com.dorrator.video.di.module.ApiServiceModule_ProvideDataRepositoryFactory;
import com.dorrator.video.di.module.ApiServiceModule_ProvideGsonConverterFactoryFactory;
import com.dorrator.video.di.module.ApiServiceModule_ProvideOkHttpClientFactory;
import com.dorrator.video.di.module.ApiServiceModule_ProvideV2ApiSerivceFactory;
import com.dorrator.video.di.module.AppModule;
import com.dorrator.video.di.module.AppModule_ProvideAccountAuthorityFactory;
import com.dorrator.video.di.module.AppModule_ProvideAccountManagerFactory;
import com.dorrator.video.di.module.AppModule_ProvideAccountTypeFactory;
import com.dorrator.video.di.module.AppModule_ProvideApplicationFactory;
import com.dorrator.video.di.module.AppModule_ProvideEventBusFactory;
import com.dorrator.video.di.module.AppModule_ProvideEventLogManagerFactory;
import com.dorrator.video.di.module.AppModule_ProvideFavoritesManagerFactory;
import com.dorrator.video.di.module.AppModule_ProvideIVAccountManagerFactory;
import com.dorrator.video.di.module.AppModule_ProvideIVSharedPreferencesManagerFactory;
import com.dorrator.video.di.module.AppModule_ProvideOfflineManagerFactory;
import com.dorrator.video.di.module.AppModule_ProvideRecentlyViewedManagerFactory;
import com.dorrator.video.di.module.AppModule_ProvideSharedPreferencesFactory;
import com.dorrator.video.di.module.AppModule_ProvideTrackerFactory;
import com.dorrator.video.di.module.AppModule_ProvideUserManagerFactory;
import com.dorrator.video.di.module.AppModule_ProvideValidatorFactory;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.OfflineManager_MembersInjector;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.media.IVPlayer;
import com.dorrator.video.media.IVPlayer_MembersInjector;
import com.dorrator.video.network.TokenInterceptor;
import com.dorrator.video.network.TokenInterceptor_MembersInjector;
import com.dorrator.video.receiver.DownloadNotificationReceiver;
import com.dorrator.video.receiver.DownloadNotificationReceiver_MembersInjector;
import com.dorrator.video.receiver.NetworkStatusReceiver;
import com.dorrator.video.receiver.NetworkStatusReceiver_MembersInjector;
import com.dorrator.video.service.DeleteDownloadsService;
import com.dorrator.video.service.DeleteDownloadsService_MembersInjector;
import com.dorrator.video.service.ProductDownloadService;
import com.dorrator.video.service.ProductDownloadService_MembersInjector;
import com.dorrator.video.ui.mobile.activity.CategorizableListActivity;
import com.dorrator.video.ui.mobile.activity.CategorizableListActivity_MembersInjector;
import com.dorrator.video.ui.mobile.activity.LoginActivity;
import com.dorrator.video.ui.mobile.activity.LoginActivity_MembersInjector;
import com.dorrator.video.ui.mobile.activity.MainActivity;
import com.dorrator.video.ui.mobile.activity.MainActivity_MembersInjector;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity_MembersInjector;
import com.dorrator.video.ui.mobile.activity.ProductListActivity;
import com.dorrator.video.ui.mobile.activity.ProductListActivity_MembersInjector;
import com.dorrator.video.ui.mobile.activity.SplashActivity;
import com.dorrator.video.ui.mobile.activity.SplashActivity_MembersInjector;
import com.dorrator.video.ui.mobile.activity.UserSpecificListActivity;
import com.dorrator.video.ui.mobile.activity.UserSpecificListActivity_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.CategorizableListAdapter;
import com.dorrator.video.ui.mobile.adapter.CategorizableListAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.FavoritesAdapter;
import com.dorrator.video.ui.mobile.adapter.FavoritesAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.MyContentAdapter;
import com.dorrator.video.ui.mobile.adapter.MyContentAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.OfflineAdapter;
import com.dorrator.video.ui.mobile.adapter.OfflineAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.PlayerDetailsAdapter;
import com.dorrator.video.ui.mobile.adapter.PlayerDetailsAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.ProductDetailsAdapter;
import com.dorrator.video.ui.mobile.adapter.ProductDetailsAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.RecentlyViewedAdapter;
import com.dorrator.video.ui.mobile.adapter.RecentlyViewedAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.SVODFavoritesAdapter;
import com.dorrator.video.ui.mobile.adapter.SVODFavoritesAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.SVODHomeAdapter;
import com.dorrator.video.ui.mobile.adapter.SVODHomeAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.SVODHorizontalSixteenNineImageTitleAdapter;
import com.dorrator.video.ui.mobile.adapter.SVODHorizontalSixteenNineImageTitleAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.SVODRecentlyViewedAdapter;
import com.dorrator.video.ui.mobile.adapter.SVODRecentlyViewedAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.SearchAdapter;
import com.dorrator.video.ui.mobile.adapter.SearchAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.adapter.TVODHomeAdapter;
import com.dorrator.video.ui.mobile.adapter.TVODHomeAdapter_MembersInjector;
import com.dorrator.video.ui.mobile.fragment.CategoriesFragment;
import com.dorrator.video.ui.mobile.fragment.CategoriesFragment_MembersInjector;
import com.dorrator.video.ui.mobile.fragment.CategoryListFragment;
import com.dorrator.video.ui.mobile.fragment.CategoryListFragment_MembersInjector;
import com.dorrator.video.ui.mobile.fragment.FavoritesFragment;
import com.dorrator.video.ui.mobile.fragment.FavoritesFragment_MembersInjector;
import com.dorrator.video.ui.mobile.fragment.HomeFragment;
import com.dorrator.video.ui.mobile.fragment.HomeFragment_MembersInjector;
import com.dorrator.video.ui.mobile.fragment.SearchFragment;
import com.dorrator.video.ui.mobile.fragment.SearchFragment_MembersInjector;
import com.dorrator.video.ui.mobile.presenter.CategorizableListPresenter;
import com.dorrator.video.ui.mobile.presenter.CategorizableListPresenter_Factory;
import com.dorrator.video.ui.mobile.presenter.CategorizableListPresenter_MembersInjector;
import com.dorrator.video.ui.mobile.presenter.LoginPresenter_Factory;
import com.dorrator.video.ui.mobile.presenter.LoginPresenter_MembersInjector;
import com.dorrator.video.ui.mobile.presenter.MainPresenter_Factory;
import com.dorrator.video.ui.mobile.presenter.MainPresenter_MembersInjector;
import com.dorrator.video.ui.mobile.presenter.ProductDetailsPresenter;
import com.dorrator.video.ui.mobile.presenter.ProductDetailsPresenter_Factory;
import com.dorrator.video.ui.mobile.presenter.ProductDetailsPresenter_MembersInjector;
import com.dorrator.video.ui.mobile.presenter.ProductListPresenter;
import com.dorrator.video.ui.mobile.presenter.ProductListPresenter_Factory;
import com.dorrator.video.ui.mobile.presenter.ProductListPresenter_MembersInjector;
import com.dorrator.video.ui.mobile.presenter.SplashPresenter_Factory;
import com.dorrator.video.ui.mobile.presenter.SplashPresenter_MembersInjector;
import com.dorrator.video.ui.mobile.presenter.UserSpecificListPresenter;
import com.dorrator.video.ui.mobile.presenter.UserSpecificListPresenter_Factory;
import com.dorrator.video.ui.mobile.presenter.UserSpecificListPresenter_MembersInjector;
import com.dorrator.video.ui.tv.activity.TVLoginActivity;
import com.dorrator.video.ui.tv.activity.TVLoginActivity_MembersInjector;
import com.dorrator.video.ui.tv.activity.TVMainActivity;
import com.dorrator.video.ui.tv.activity.TVMainActivity_MembersInjector;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity_MembersInjector;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity_MembersInjector;
import com.dorrator.video.ui.tv.activity.TVSearchActivity;
import com.dorrator.video.ui.tv.activity.TVSearchActivity_MembersInjector;
import com.dorrator.video.ui.tv.activity.TVSplashActivity;
import com.dorrator.video.ui.tv.activity.TVSplashActivity_MembersInjector;
import com.dorrator.video.ui.tv.activity.TVUserCollectionsGridActivity;
import com.dorrator.video.ui.tv.activity.TVUserCollectionsGridActivity_MembersInjector;
import com.dorrator.video.ui.tv.activity.TVVideoPlayerActivity;
import com.dorrator.video.ui.tv.activity.TVVideoPlayerActivity_MembersInjector;
import com.dorrator.video.ui.tv.adapter.PaginationAdapter;
import com.dorrator.video.ui.tv.adapter.PaginationAdapter_MembersInjector;
import com.dorrator.video.ui.tv.fragment.AccountRowsFragment;
import com.dorrator.video.ui.tv.fragment.AccountRowsFragment_MembersInjector;
import com.dorrator.video.ui.tv.fragment.CategoryItemsVerticalGridFragment;
import com.dorrator.video.ui.tv.fragment.CategoryItemsVerticalGridFragment_MembersInjector;
import com.dorrator.video.ui.tv.fragment.FavoritesGridFragment;
import com.dorrator.video.ui.tv.fragment.FavoritesGridFragment_MembersInjector;
import com.dorrator.video.ui.tv.fragment.MainBrowseFragment;
import com.dorrator.video.ui.tv.fragment.MainBrowseFragment_MembersInjector;
import com.dorrator.video.ui.tv.fragment.ProfileFragment;
import com.dorrator.video.ui.tv.fragment.ProfileFragment_MembersInjector;
import com.dorrator.video.ui.tv.fragment.ProfileMyContentFragment;
import com.dorrator.video.ui.tv.fragment.ProfileMyContentFragment_MembersInjector;
import com.dorrator.video.ui.tv.fragment.SVODRowsFragment;
import com.dorrator.video.ui.tv.fragment.SVODRowsFragment_MembersInjector;
import com.dorrator.video.ui.tv.fragment.TVODGridFragment;
import com.dorrator.video.ui.tv.fragment.TVODGridFragment_MembersInjector;
import com.dorrator.video.ui.tv.fragment.UserCollectionsGridFragment;
import com.dorrator.video.ui.tv.fragment.UserCollectionsGridFragment_MembersInjector;
import com.dorrator.video.ui.tv.fragment.presenter.AccountHeaderItemPresenter;
import com.dorrator.video.ui.tv.fragment.presenter.AccountHeaderItemPresenter_MembersInjector;
import com.dorrator.video.ui.tv.fragment.presenter.IconHeaderItemPresenter;
import com.dorrator.video.ui.tv.fragment.presenter.IconHeaderItemPresenter_MembersInjector;
import com.dorrator.video.ui.tv.presenter.LoginPresenter;
import com.dorrator.video.ui.tv.presenter.MainPresenter;
import com.dorrator.video.ui.tv.presenter.MediaDetailsPresenter;
import com.dorrator.video.ui.tv.presenter.MediaDetailsPresenter_Factory;
import com.dorrator.video.ui.tv.presenter.MediaDetailsPresenter_MembersInjector;
import com.dorrator.video.ui.tv.presenter.SearchPresenter;
import com.dorrator.video.ui.tv.presenter.SearchPresenter_Factory;
import com.dorrator.video.ui.tv.presenter.SearchPresenter_MembersInjector;
import com.dorrator.video.ui.tv.presenter.SplashPresenter;
import com.dorrator.video.ui.tv.presenter.UserCollectionsPresenter;
import com.dorrator.video.ui.tv.presenter.UserCollectionsPresenter_Factory;
import com.dorrator.video.ui.tv.presenter.UserCollectionsPresenter_MembersInjector;
import com.dorrator.video.ui.tv.presenter.VideoPlayerPresenter;
import com.dorrator.video.ui.tv.presenter.VideoPlayerPresenter_Factory;
import com.dorrator.video.ui.tv.presenter.VideoPlayerPresenter_MembersInjector;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.ui.widget.ListCardView_MembersInjector;
import com.dorrator.video.ui.widget.OfflineView;
import com.dorrator.video.ui.widget.OfflineView_MembersInjector;
import com.dorrator.video.ui.widget.TVMainCardView;
import com.dorrator.video.ui.widget.TVMainCardView_MembersInjector;
import com.dorrator.video.utils.Validator;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Its AppComponent methods fall into two groups: inject methods that run one stored
 * MembersInjector on an object the caller built, and getters that read a DoubleCheck provider.
 * Every field below is set once, inside initialize, before the constructor returns.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Declared first but assigned partway through initialize, after userManagerProvider, which its
   * factory reads; the order of field declarations has no effect on the graph, and the order of
   * assignments does.
   */
  private Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  /**
   * Cached OfflineManager whose factory takes only the application provider, so it does not wait
   * on the user manager; download services, receivers, MainActivity and several adapters receive
   * this one instance.
   */
  private Provider<OfflineManager> offlineManagerProvider;

  /**
   * One EventBus for this component, built from the module with no other inputs; every fragment,
   * adapter and receiver given this provider gets the same bus object.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Takes nine providers, the widest injector in this class, so a new dependency on MainActivity
   * means changing both this create call and its argument order.
   */
  private MembersInjector<MainActivity> mainActivityInjector;

  /**
   * Mobile presenter, distinct from the TV presenter of the same simple name declared further
   * down; its user manager, data repository, recently viewed manager and tracker all arrive by
   * field injection.
   */
  private MembersInjector<ProductDetailsPresenter> mobileProductDetailsPresenterInjector;

  /**
   * Its factory receives nothing but the injector above, so constructing this presenter depends on
   * member injection for all of its collaborators.
   */
  private Provider<ProductDetailsPresenter> mobileProductDetailsPresenterProvider;

  private MembersInjector<ProductDetailsActivity> productDetailsActivityInjector;

  /**
   * Injects only the user manager into ProductListPresenter; the factory beside it gets no other
   * providers.
   */
  private MembersInjector<ProductListPresenter> productListPresenterInjector;

  private Provider<ProductListPresenter> productListPresenterProvider;

  private MembersInjector<ProductListActivity> productListActivityInjector;

  /**
   * Injects the user manager and data repository into CategorizableListPresenter.
   */
  private MembersInjector<CategorizableListPresenter> categorizableListPresenterInjector;

  private Provider<CategorizableListPresenter> categorizableListPresenterProvider;

  /**
   * CategorizableListActivity receives only its presenter provider, unlike the sibling list
   * activities, which also take the user and event log managers.
   */
  private MembersInjector<CategorizableListActivity> categorizableListActivityInjector;

  /**
   * Injects the user manager, data repository and tracker into UserSpecificListPresenter.
   */
  private MembersInjector<UserSpecificListPresenter> userSpecificListPresenterInjector;

  private Provider<UserSpecificListPresenter> userSpecificListPresenterProvider;

  private MembersInjector<UserSpecificListActivity> userSpecificListActivityInjector;

  private MembersInjector<HomeFragment> homeFragmentInjector;

  private MembersInjector<FavoritesFragment> favoritesFragmentInjector;

  private MembersInjector<CategoriesFragment> categoriesFragmentInjector;

  private MembersInjector<CategoryListFragment> categoryListFragmentInjector;

  private MembersInjector<SearchFragment> searchFragmentInjector;

  /**
   * Cached authenticator built from five providers and the AccountAuthenticatorServiceModule; it
   * is the single value the authenticator service receives.
   */
  private Provider<AccountAuthenticator> accountAuthenticatorProvider;

  private MembersInjector<AccountAuthenticatorService> accountAuthenticatorServiceInjector;

  /**
   * The interceptor's user manager, account manager wrapper and platform AccountManager come
   * through this injector; okHttpClientProvider's own factory takes only the application, while
   * userManagerProvider leads back to that client through the repository and API services.
   */
  private MembersInjector<TokenInterceptor> tokenInterceptorInjector;

  private MembersInjector<TVODHomeAdapter> tvodHomeAdapterInjector;

  private MembersInjector<SVODHomeAdapter> svodHomeAdapterInjector;

  /**
   * Members injector for the sixteen-by-nine image adapter; it takes the favorites and user
   * managers in that order.
   */
  private MembersInjector<SVODHorizontalSixteenNineImageTitleAdapter>
      svodHorizontalSixteenNineImageTitleAdapterInjector;

  private MembersInjector<SVODFavoritesAdapter> svodFavoritesAdapterInjector;

  private MembersInjector<SVODRecentlyViewedAdapter> svodRecentlyViewedAdapterInjector;

  private MembersInjector<FavoritesAdapter> favoritesAdapterInjector;

  private MembersInjector<ProductDetailsAdapter> productDetailsAdapterInjector;

  private MembersInjector<PlayerDetailsAdapter> playerDetailsAdapterInjector;

  private MembersInjector<CategorizableListAdapter> categorizableListAdapterInjector;

  private MembersInjector<OfflineAdapter> offlineAdapterInjector;

  private MembersInjector<RecentlyViewedAdapter> recentlyViewedAdapterInjector;

  private MembersInjector<SearchAdapter> searchAdapterInjector;

  private MembersInjector<MyContentAdapter> myContentAdapterInjector;

  private MembersInjector<ListCardView> listCardViewInjector;

  private MembersInjector<OfflineView> offlineViewInjector;

  /**
   * Fills the user manager and data repository fields of an OfflineManager only when
   * injectOfflineManager is called; obtaining the cached manager from offlineManagerProvider does
   * not run it here.
   */
  private MembersInjector<OfflineManager> offlineManagerInjector;

  private MembersInjector<ProductDownloadService> productDownloadServiceInjector;

  private MembersInjector<DeleteDownloadsService> deleteDownloadsServiceInjector;

  private MembersInjector<DownloadNotificationReceiver> downloadNotificationReceiverInjector;

  private MembersInjector<NetworkStatusReceiver> networkStatusReceiverInjector;

  /**
   * TV splash presenter, a separate class from the mobile one at mobileSplashPresenterInjector
   * although both factories take the same three providers plus their injector.
   */
  private MembersInjector<SplashPresenter> tvSplashPresenterInjector;

  private Provider<SplashPresenter> tvSplashPresenterProvider;

  private MembersInjector<TVSplashActivity> tvSplashActivityInjector;

  /**
   * TV login presenter; its factory takes the same eight providers in the same order as the mobile
   * login factory.
   */
  private MembersInjector<LoginPresenter> tvLoginPresenterInjector;

  private Provider<LoginPresenter> tvLoginPresenterProvider;

  private MembersInjector<TVLoginActivity> tvLoginActivityInjector;

  private MembersInjector<MainPresenter> tvMainPresenterInjector;

  private Provider<MainPresenter> tvMainPresenterProvider;

  private MembersInjector<TVMainActivity> tvMainActivityInjector;

  /**
   * Fully qualified because the mobile ProductDetailsPresenter is imported under the simple name.
   */
  private MembersInjector<com.dorrator.video.ui.tv.presenter.ProductDetailsPresenter>
      tvProductDetailsPresenterInjector;

  private Provider<com.dorrator.video.ui.tv.presenter.ProductDetailsPresenter>
      tvProductDetailsPresenterProvider;

  private MembersInjector<TVProductDetailsActivity> tvProductDetailsActivityInjector;

  private MembersInjector<MediaDetailsPresenter> mediaDetailsPresenterInjector;

  private Provider<MediaDetailsPresenter> mediaDetailsPresenterProvider;

  private MembersInjector<TVMediaDetailsActivity> tvMediaDetailsActivityInjector;

  private MembersInjector<VideoPlayerPresenter> videoPlayerPresenterInjector;

  private Provider<VideoPlayerPresenter> videoPlayerPresenterProvider;

  private MembersInjector<TVVideoPlayerActivity> tvVideoPlayerActivityInjector;

  private MembersInjector<SearchPresenter> searchPresenterInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<TVSearchActivity> tvSearchActivityInjector;

  private MembersInjector<UserCollectionsPresenter> userCollectionsPresenterInjector;

  private Provider<UserCollectionsPresenter> userCollectionsPresenterProvider;

  private MembersInjector<TVUserCollectionsGridActivity> tvUserCollectionsGridActivityInjector;

  private MembersInjector<MainBrowseFragment> mainBrowseFragmentInjector;

  private MembersInjector<SVODRowsFragment> svodRowsFragmentInjector;

  private MembersInjector<TVODGridFragment> tvodGridFragmentInjector;

  private MembersInjector<AccountRowsFragment> accountRowsFragmentInjector;

  /**
   * TV CategoriesFragment, qualified because the mobile CategoriesFragment owns the imported
   * simple name; it has its own inject overload.
   */
  private MembersInjector<com.dorrator.video.ui.tv.fragment.CategoriesFragment>
      tvCategoriesFragmentInjector;

  private MembersInjector<CategoryItemsVerticalGridFragment>
      categoryItemsVerticalGridFragmentInjector;

  private MembersInjector<ProfileFragment> profileFragmentInjector;

  private MembersInjector<ProfileMyContentFragment> profileMyContentFragmentInjector;

  private MembersInjector<UserCollectionsGridFragment> userCollectionsGridFragmentInjector;

  private MembersInjector<FavoritesGridFragment> favoritesGridFragmentInjector;

  private MembersInjector<TVMainCardView> tvMainCardViewInjector;

  private MembersInjector<PaginationAdapter> paginationAdapterInjector;

  private MembersInjector<IconHeaderItemPresenter> iconHeaderItemPresenterInjector;

  private MembersInjector<AccountHeaderItemPresenter> accountHeaderItemPresenterInjector;

  private MembersInjector<IVPlayer> ivPlayerInjector;

  /**
   * Root of the graph; application-dependent providers such as the account manager, shared
   * preferences, HTTP client, tracker, offline manager and authenticator all read it.
   */
  private Provider<IVApplication> applicationProvider;

  private Provider<AccountManager> accountManagerProvider;

  /**
   * The account type and account authority are both Provider<String>, so the compiler cannot tell
   * them apart; passing one where the other is expected still compiles and silently hands over the
   * wrong string.
   */
  private Provider<String> accountTypeProvider;

  private Provider<String> accountAuthorityProvider;

  /**
   * Wraps the platform AccountManager together with the account type and authority strings; the
   * user manager, token interceptor, authenticator, presenters and AccountRowsFragment receive
   * this instance.
   */
  private Provider<UserAccountManager> ivAccountManagerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Preferences manager over the cached SharedPreferences, shared by the user manager, event log
   * manager and the splash and login presenters.
   */
  private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * One client shared by both API services, because each service factory reads this same cached
   * provider.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * Built from the shared client and Gson converter; getApiService exposes it directly, and the
   * data repository also takes it.
   */
  private Provider<ApiService> apiServiceProvider;

  private Provider<V2ApiService> v2ApiServiceProvider;

  /**
   * Repository combining both API services, cached so every presenter, fragment and service that
   * reads it sees one instance.
   */
  private Provider<IVDataRepository> dataRepositoryProvider;

  /**
   * Depends on the account wrapper, preferences manager and repository, and is passed to more
   * injectors and factories than any other provider here, so it is assigned before nearly all of
   * them.
   */
  private Provider<UserManager> userManagerProvider;

  private MembersInjector<com.dorrator.video.ui.mobile.presenter.SplashPresenter>
      mobileSplashPresenterInjector;

  /**
   * Mobile splash presenter provider, qualified because the TV SplashPresenter is imported under
   * the simple name.
   */
  private Provider<com.dorrator.video.ui.mobile.presenter.SplashPresenter>
      mobileSplashPresenterProvider;

  /**
   * Event log manager that reads the user manager, preferences manager and repository, so it can
   * only be created after all three exist.
   */
  private Provider<EventLogManager> eventLogManagerProvider;

  private MembersInjector<SplashActivity> splashActivityInjector;

  private MembersInjector<com.dorrator.video.ui.mobile.presenter.LoginPresenter>
      mobileLoginPresenterInjector;

  /**
   * Cached Validator from the module, used by both the mobile and the TV login presenter
   * factories.
   */
  private Provider<Validator> validatorProvider;

  /**
   * Google Analytics Tracker built from the application; cached, so every screen that logs through
   * it uses one tracker.
   */
  private Provider<Tracker> trackerProvider;

  private Provider<com.dorrator.video.ui.mobile.presenter.LoginPresenter>
      mobileLoginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityInjector;

  private MembersInjector<com.dorrator.video.ui.mobile.presenter.MainPresenter>
      mobileMainPresenterInjector;

  private Provider<com.dorrator.video.ui.mobile.presenter.MainPresenter> mobileMainPresenterProvider;

  /**
   * Favorites manager whose only input is the user manager; adapters, fragments, card views and
   * several TV presenters receive this instance.
   */
  private Provider<FavoritesManager> favoritesManagerProvider;

  /**
   * Private, so Builder.build is the only way in; the assert runs only when the runtime has
   * assertions enabled, and build always passes a non-null builder.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for building the component; configure the returned builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads the provider fields at that moment, so a provider must be assigned
   * above every line that passes it; moving an assignment lower would hand null to the factories
   * above it.
   */
  private void initialize(final Builder builder) {

    // First, because it takes nothing but the module and six later providers read it.
    this.applicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    // Platform AccountManager obtained through the module from the application; cached so the
    // account wrapper, authenticator and token interceptor share it.
    this.accountManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountManagerFactory.create(
                builder.appModule, applicationProvider));

    // The module supplies the account type string with no other inputs; DoubleCheck computes it
    // once.
    this.accountTypeProvider =
        DoubleCheck.provider(AppModule_ProvideAccountTypeFactory.create(builder.appModule));

    // Account authority string, also cached; LoginActivity and TVLoginActivity receive it directly
    // besides the account wrapper.
    this.accountAuthorityProvider =
        DoubleCheck.provider(AppModule_ProvideAccountAuthorityFactory.create(builder.appModule));

    // Needs the account manager, type and authority, so it must follow the three assignments above
    // it.
    this.ivAccountManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideIVAccountManagerFactory.create(
                builder.appModule, accountManagerProvider, accountTypeProvider, accountAuthorityProvider));

    // SharedPreferences from the application, cached so the preferences manager wraps a single
    // instance.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                builder.appModule, applicationProvider));

    // Wraps the cached SharedPreferences; it has to exist before the user manager, which takes it.
    this.sharedPreferencesManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideIVSharedPreferencesManagerFactory.create(
                builder.appModule, sharedPreferencesProvider));

    // HTTP client from the application alone, so nothing assigned later is needed to build it.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideOkHttpClientFactory.create(
                builder.apiServiceModule, applicationProvider));

    // Gson converter with no inputs, shared by both API services.
    this.gsonConverterFactoryProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideGsonConverterFactoryFactory.create(builder.apiServiceModule));

    // Reads the two cached providers above, so ApiService and V2ApiService are built over the same
    // client and converter objects.
    this.apiServiceProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideApiServiceFactory.create(
                builder.apiServiceModule, okHttpClientProvider, gsonConverterFactoryProvider));

    // Same inputs as the API service above; the module method name is used exactly as the module
    // spells it.
    this.v2ApiServiceProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideV2ApiSerivceFactory.create(
                builder.apiServiceModule, okHttpClientProvider, gsonConverterFactoryProvider));

    // Repository built from both API services; it must be assigned before the user manager and
    // event log manager, which take it.
    this.dataRepositoryProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideDataRepositoryFactory.create(
                builder.apiServiceModule, apiServiceProvider, v2ApiServiceProvider));

    // Last of the core singletons: needs the account wrapper, preferences manager and repository,
    // and from here on almost every assignment reads it.
    this.userManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserManagerFactory.create(
                builder.appModule,
                ivAccountManagerProvider,
                sharedPreferencesManagerProvider,
                dataRepositoryProvider));

    // Injects the user manager field into the mobile SplashPresenter.
    this.mobileSplashPresenterInjector =
        SplashPresenter_MembersInjector.create(userManagerProvider);

    // Not wrapped in DoubleCheck, so this provider caches nothing; the user manager reaches the
    // presenter twice, as a constructor argument and through the injector, and both resolve to the
    // same cached instance.
    this.mobileSplashPresenterProvider =
        SplashPresenter_Factory.create(
            mobileSplashPresenterInjector, userManagerProvider, ivAccountManagerProvider, sharedPreferencesManagerProvider);

    // Cached event log manager; it must precede the splash activity, main activity, product and
    // list activity injectors and several services that take it.
    this.eventLogManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideEventLogManagerFactory.create(
                builder.appModule, userManagerProvider, sharedPreferencesManagerProvider, dataRepositoryProvider));

    // SplashActivity receives the presenter provider plus the user, event log and preferences
    // managers; the presenter argument is this unwrapped factory, so no presenter instance is
    // cached here.
    this.splashActivityInjector =
        SplashActivity_MembersInjector.create(
        mobileSplashPresenterProvider, userManagerProvider, eventLogManagerProvider, sharedPreferencesManagerProvider);

    // Injects the user manager into the mobile LoginPresenter.
    this.mobileLoginPresenterInjector =
        LoginPresenter_MembersInjector.create(userManagerProvider);

    // Validator with no inputs, cached for both login presenters.
    this.validatorProvider =
        DoubleCheck.provider(AppModule_ProvideValidatorFactory.create(builder.appModule));

    // Tracker from the application, cached; it has to be assigned before the login presenter
    // factory below, which takes it.
    this.trackerProvider = DoubleCheck.provider(AppModule_ProvideTrackerFactory.create(builder.appModule, applicationProvider));

    // Takes the injector and seven providers; the validator and tracker must already exist, which
    // is why they are assigned on the lines just above.
    this.mobileLoginPresenterProvider =
        LoginPresenter_Factory.create(
            mobileLoginPresenterInjector, validatorProvider, dataRepositoryProvider, ivAccountManagerProvider, sharedPreferencesManagerProvider, userManagerProvider, eventLogManagerProvider, trackerProvider);

    // LoginActivity gets its presenter, the tracker and the raw account authority string, in that
    // parameter order.
    this.loginActivityInjector =
        LoginActivity_MembersInjector.create(
        mobileLoginPresenterProvider, trackerProvider, accountAuthorityProvider);

    // Injects the user manager into the mobile MainPresenter.
    this.mobileMainPresenterInjector =
        MainPresenter_MembersInjector.create(userManagerProvider);

    // Unwrapped factory for MainPresenter taking the repository, user manager, account wrapper,
    // event log manager and tracker after the injector.
    this.mobileMainPresenterProvider =
        MainPresenter_Factory.create(
            mobileMainPresenterInjector, dataRepositoryProvider, userManagerProvider, ivAccountManagerProvider, eventLogManagerProvider, trackerProvider);

    // Cached favorites manager built from the user manager; assigned here because MainActivity,
    // the next injector of note, needs it.
    this.favoritesManagerProvider =
        DoubleCheck.provider(AppModule_ProvideFavoritesManagerFactory.create(builder.appModule, userManagerProvider));

    // Cached recently viewed manager, also built from the user manager.
    this.recentlyViewedManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideRecentlyViewedManagerFactory.create(
                builder.appModule, userManagerProvider));

    // Offline manager built from the application only; it does not depend on the user manager.
    this.offlineManagerProvider =
        DoubleCheck.provider(AppModule_ProvideOfflineManagerFactory.create(builder.appModule, applicationProvider));

    // EventBus with no inputs, cached so subscribers and senders share one bus.
    this.eventBusProvider = DoubleCheck.provider(AppModule_ProvideEventBusFactory.create(builder.appModule));

    // Fills MainActivity with its unwrapped presenter provider and eight shared managers and
    // services; every cached provider it reads is assigned above.
    this.mainActivityInjector =
        MainActivity_MembersInjector.create(
        mobileMainPresenterProvider, userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, offlineManagerProvider, sharedPreferencesManagerProvider, eventBusProvider, eventLogManagerProvider, trackerProvider);

    // Four field dependencies for the mobile ProductDetailsPresenter: user manager, repository,
    // recently viewed manager and tracker.
    this.mobileProductDetailsPresenterInjector =
        ProductDetailsPresenter_MembersInjector.create(userManagerProvider, dataRepositoryProvider, recentlyViewedManagerProvider, trackerProvider);

    // Factory given only the injector, so no constructor arguments come from here.
    this.mobileProductDetailsPresenterProvider =
        ProductDetailsPresenter_Factory.create(mobileProductDetailsPresenterInjector);

    // ProductDetailsActivity receives the presenter provider and the user and event log managers.
    this.productDetailsActivityInjector = ProductDetailsActivity_MembersInjector.create(mobileProductDetailsPresenterProvider, userManagerProvider, eventLogManagerProvider);

    // ProductListPresenter gets only the user manager by field injection.
    this.productListPresenterInjector =
        ProductListPresenter_MembersInjector.create(userManagerProvider);

    // Factory with the injector alone; nothing is cached.
    this.productListPresenterProvider =
        ProductListPresenter_Factory.create(productListPresenterInjector);

    // Same shape as the product details activity: presenter, user manager, event log manager.
    this.productListActivityInjector = ProductListActivity_MembersInjector.create(productListPresenterProvider, userManagerProvider, eventLogManagerProvider);

    // CategorizableListPresenter gets the user manager and repository as fields.
    this.categorizableListPresenterInjector =
        CategorizableListPresenter_MembersInjector.create(userManagerProvider, dataRepositoryProvider);

    // Factory over the injector alone.
    this.categorizableListPresenterProvider = CategorizableListPresenter_Factory.create(categorizableListPresenterInjector);

    // Only the presenter provider is injected into CategorizableListActivity.
    this.categorizableListActivityInjector = CategorizableListActivity_MembersInjector.create(categorizableListPresenterProvider);

    // UserSpecificListPresenter gets the user manager, repository and tracker as fields.
    this.userSpecificListPresenterInjector =
        UserSpecificListPresenter_MembersInjector.create(userManagerProvider, dataRepositoryProvider, trackerProvider);

    // Factory over the injector alone, not cached.
    this.userSpecificListPresenterProvider =
        UserSpecificListPresenter_Factory.create(userSpecificListPresenterInjector);

    // UserSpecificListActivity takes presenter, user manager and event log manager.
    this.userSpecificListActivityInjector = UserSpecificListActivity_MembersInjector.create(userSpecificListPresenterProvider, userManagerProvider, eventLogManagerProvider);

    // HomeFragment is the only mobile fragment here that takes the favorites manager.
    this.homeFragmentInjector =
        HomeFragment_MembersInjector.create(
        userManagerProvider, dataRepositoryProvider, favoritesManagerProvider, eventBusProvider);

    // FavoritesFragment takes the user manager, repository and event bus.
    this.favoritesFragmentInjector =
        FavoritesFragment_MembersInjector.create(
        userManagerProvider, dataRepositoryProvider, eventBusProvider);

    // The argument order differs from the neighbouring fragment injectors; because the Provider
    // types differ, a swapped order here fails to compile rather than mis-wiring.
    this.categoriesFragmentInjector =
        CategoriesFragment_MembersInjector.create(
        userManagerProvider, eventBusProvider, dataRepositoryProvider);

    // Repository comes first for CategoryListFragment, matching its own injector's parameter
    // order.
    this.categoryListFragmentInjector =
        CategoryListFragment_MembersInjector.create(
        dataRepositoryProvider, userManagerProvider, eventBusProvider);

    // SearchFragment adds the tracker to the user manager, repository and event bus.
    this.searchFragmentInjector =
        SearchFragment_MembersInjector.create(userManagerProvider, dataRepositoryProvider, eventBusProvider, trackerProvider);

    // Cached authenticator built from the application, platform account manager, account wrapper
    // and both account strings, using the AccountAuthenticatorServiceModule that build supplies.
    this.accountAuthenticatorProvider =
        DoubleCheck.provider(
            AccountAuthenticatorServiceModule_ProvidesAccountAuthenticatorFactory.create(
                builder.accountAuthenticatorServiceModule,
                applicationProvider,
                accountManagerProvider,
                ivAccountManagerProvider,
                accountTypeProvider,
                accountAuthorityProvider));

    // The authenticator service receives the cached authenticator, so repeated injections hand it
    // the same object.
    this.accountAuthenticatorServiceInjector =
        AccountAuthenticatorService_MembersInjector.create(accountAuthenticatorProvider);

    // Supplies the interceptor's three account-related fields after construction.
    this.tokenInterceptorInjector =
        TokenInterceptor_MembersInjector.create(
        userManagerProvider, ivAccountManagerProvider, accountManagerProvider);

    // TVODHomeAdapter receives only the favorites manager.
    this.tvodHomeAdapterInjector = TVODHomeAdapter_MembersInjector.create(favoritesManagerProvider);

    // SVODHomeAdapter receives the user manager and repository.
    this.svodHomeAdapterInjector =
        SVODHomeAdapter_MembersInjector.create(userManagerProvider, dataRepositoryProvider);

    // Favorites then user manager, the same pair the other SVOD list adapters take.
    this.svodHorizontalSixteenNineImageTitleAdapterInjector = SVODHorizontalSixteenNineImageTitleAdapter_MembersInjector.create(favoritesManagerProvider, userManagerProvider);

    // Favorites and user managers for the SVOD favorites adapter.
    this.svodFavoritesAdapterInjector = SVODFavoritesAdapter_MembersInjector.create(favoritesManagerProvider, userManagerProvider);

    // Favorites and user managers for the SVOD recently viewed adapter; it does not take the
    // recently viewed manager itself.
    this.svodRecentlyViewedAdapterInjector = SVODRecentlyViewedAdapter_MembersInjector.create(favoritesManagerProvider, userManagerProvider);

    // FavoritesAdapter takes only the user manager.
    this.favoritesAdapterInjector = FavoritesAdapter_MembersInjector.create(userManagerProvider);

    // Product details adapter gets user, favorites, offline and event log managers.
    this.productDetailsAdapterInjector =
        ProductDetailsAdapter_MembersInjector.create(
        userManagerProvider, favoritesManagerProvider, offlineManagerProvider, eventLogManagerProvider);

    // Same four providers in the same order as the product details adapter.
    this.playerDetailsAdapterInjector = PlayerDetailsAdapter_MembersInjector.create(userManagerProvider, favoritesManagerProvider, offlineManagerProvider, eventLogManagerProvider);

    // Favorites then user manager for the categorizable list adapter.
    this.categorizableListAdapterInjector = CategorizableListAdapter_MembersInjector.create(favoritesManagerProvider, userManagerProvider);

    // Offline adapter gets the user, favorites and offline managers.
    this.offlineAdapterInjector = OfflineAdapter_MembersInjector.create(userManagerProvider, favoritesManagerProvider, offlineManagerProvider);

    // Recently viewed adapter gets the user, favorites and recently viewed managers.
    this.recentlyViewedAdapterInjector = RecentlyViewedAdapter_MembersInjector.create(userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider);

    // Search adapter takes the user manager, event bus and tracker.
    this.searchAdapterInjector = SearchAdapter_MembersInjector.create(userManagerProvider, eventBusProvider, trackerProvider);

    // Favorites then user manager for the my-content adapter.
    this.myContentAdapterInjector = MyContentAdapter_MembersInjector.create(favoritesManagerProvider, userManagerProvider);

    // ListCardView gets favorites, user and recently viewed managers.
    this.listCardViewInjector = ListCardView_MembersInjector.create(favoritesManagerProvider, userManagerProvider, recentlyViewedManagerProvider);

    // OfflineView takes only the user manager.
    this.offlineViewInjector = OfflineView_MembersInjector.create(userManagerProvider);

    // Fills an OfflineManager passed to injectOfflineManager with the user manager and repository.
    this.offlineManagerInjector =
        OfflineManager_MembersInjector.create(userManagerProvider, dataRepositoryProvider);

    // Download service gets the repository, offline, user and event log managers.
    this.productDownloadServiceInjector =
        ProductDownloadService_MembersInjector.create(
            dataRepositoryProvider, offlineManagerProvider, userManagerProvider, eventLogManagerProvider);

    // Delete service needs only the offline and user managers.
    this.deleteDownloadsServiceInjector =
        DeleteDownloadsService_MembersInjector.create(offlineManagerProvider, userManagerProvider);

    // Download notification receiver gets the user, offline and event log managers.
    this.downloadNotificationReceiverInjector =
        DownloadNotificationReceiver_MembersInjector.create(
            userManagerProvider, offlineManagerProvider, eventLogManagerProvider);

    // Network status receiver takes only the event bus.
    this.networkStatusReceiverInjector =
        NetworkStatusReceiver_MembersInjector.create(eventBusProvider);

    // Injects the user manager into the TV SplashPresenter.
    this.tvSplashPresenterInjector =
        com.dorrator.video.ui.tv.presenter.SplashPresenter_MembersInjector.create(userManagerProvider);

    // Same inputs as the mobile splash factory, producing the TV class; unwrapped, so nothing is
    // cached.
    this.tvSplashPresenterProvider =
        com.dorrator.video.ui.tv.presenter.SplashPresenter_Factory.create(
            tvSplashPresenterInjector, userManagerProvider, ivAccountManagerProvider, sharedPreferencesManagerProvider);

    // TVSplashActivity receives only its presenter provider, unlike the mobile splash activity.
    this.tvSplashActivityInjector =
        TVSplashActivity_MembersInjector.create(tvSplashPresenterProvider);

    // Injects the user manager into the TV LoginPresenter.
    this.tvLoginPresenterInjector =
        com.dorrator.video.ui.tv.presenter.LoginPresenter_MembersInjector.create(userManagerProvider);

    // Mirrors the mobile login factory argument for argument, including the validator and tracker.
    this.tvLoginPresenterProvider =
        com.dorrator.video.ui.tv.presenter.LoginPresenter_Factory.create(
            tvLoginPresenterInjector, validatorProvider, dataRepositoryProvider, ivAccountManagerProvider, sharedPreferencesManagerProvider, userManagerProvider, eventLogManagerProvider, trackerProvider);

    // TV login activity gets presenter, tracker and account authority, like the mobile one.
    this.tvLoginActivityInjector =
        TVLoginActivity_MembersInjector.create(
        tvLoginPresenterProvider, trackerProvider, accountAuthorityProvider);

    // Injects the user manager into the TV MainPresenter.
    this.tvMainPresenterInjector =
        com.dorrator.video.ui.tv.presenter.MainPresenter_MembersInjector.create(userManagerProvider);

    // TV MainPresenter takes the user manager and repository, fewer inputs than the mobile
    // MainPresenter.
    this.tvMainPresenterProvider =
        com.dorrator.video.ui.tv.presenter.MainPresenter_Factory.create(
            tvMainPresenterInjector, userManagerProvider, dataRepositoryProvider);

    // TVMainActivity takes presenter, user manager and event log manager.
    this.tvMainActivityInjector =
        TVMainActivity_MembersInjector.create(
        tvMainPresenterProvider, userManagerProvider, eventLogManagerProvider);

    // Injects the user manager into the TV ProductDetailsPresenter.
    this.tvProductDetailsPresenterInjector =
        com.dorrator.video.ui.tv.presenter.ProductDetailsPresenter_MembersInjector.create(userManagerProvider);

    // Unlike the mobile product details factory, this one takes five providers as constructor
    // inputs after the injector.
    this.tvProductDetailsPresenterProvider =
        com.dorrator.video.ui.tv.presenter.ProductDetailsPresenter_Factory.create(
            tvProductDetailsPresenterInjector, userManagerProvider, dataRepositoryProvider, favoritesManagerProvider, recentlyViewedManagerProvider, eventLogManagerProvider);

    // TV product details activity adds the recently viewed manager and tracker to the usual
    // presenter, user and event log inputs.
    this.tvProductDetailsActivityInjector =
        TVProductDetailsActivity_MembersInjector.create(
        tvProductDetailsPresenterProvider, userManagerProvider, recentlyViewedManagerProvider, eventLogManagerProvider, trackerProvider);

    // Injects the user manager into MediaDetailsPresenter.
    this.mediaDetailsPresenterInjector =
        MediaDetailsPresenter_MembersInjector.create(userManagerProvider);

    // Media details factory takes user, favorites, recently viewed and event log managers and the
    // repository.
    this.mediaDetailsPresenterProvider =
        MediaDetailsPresenter_Factory.create(
            mediaDetailsPresenterInjector, userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, eventLogManagerProvider, dataRepositoryProvider);

    // TV media details activity gets presenter, user manager, event log manager and tracker.
    this.tvMediaDetailsActivityInjector =
        TVMediaDetailsActivity_MembersInjector.create(
        mediaDetailsPresenterProvider, userManagerProvider, eventLogManagerProvider, trackerProvider);

    // Injects the user manager into VideoPlayerPresenter.
    this.videoPlayerPresenterInjector =
        VideoPlayerPresenter_MembersInjector.create(userManagerProvider);

    // Video player factory takes user, favorites, recently viewed managers and the repository.
    this.videoPlayerPresenterProvider =
        VideoPlayerPresenter_Factory.create(
            videoPlayerPresenterInjector, userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, dataRepositoryProvider);

    // TV player activity gets presenter, user, recently viewed and event log managers.
    this.tvVideoPlayerActivityInjector =
        TVVideoPlayerActivity_MembersInjector.create(
        videoPlayerPresenterProvider, userManagerProvider, recentlyViewedManagerProvider, eventLogManagerProvider);

    // Injects the user manager into SearchPresenter.
    this.searchPresenterInjector =
        SearchPresenter_MembersInjector.create(userManagerProvider);

    // Search factory inputs match the user collections factory below: four managers and repository
    // plus tracker.
    this.searchPresenterProvider =
        SearchPresenter_Factory.create(
            searchPresenterInjector, userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, dataRepositoryProvider, trackerProvider);

    // TVSearchActivity receives only its presenter provider.
    this.tvSearchActivityInjector =
        TVSearchActivity_MembersInjector.create(searchPresenterProvider);

    // Injects the user manager into UserCollectionsPresenter.
    this.userCollectionsPresenterInjector =
        UserCollectionsPresenter_MembersInjector.create(userManagerProvider);

    // Same provider list, in the same order, as the search presenter factory.
    this.userCollectionsPresenterProvider =
        UserCollectionsPresenter_Factory.create(
            userCollectionsPresenterInjector, userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, dataRepositoryProvider, trackerProvider);

    // The collections grid activity receives only its presenter provider.
    this.tvUserCollectionsGridActivityInjector =
        TVUserCollectionsGridActivity_MembersInjector.create(userCollectionsPresenterProvider);

    // Main browse fragment gets user manager, repository and event bus.
    this.mainBrowseFragmentInjector =
        MainBrowseFragment_MembersInjector.create(
        userManagerProvider, dataRepositoryProvider, eventBusProvider);

    // SVOD rows fragment takes six providers: user, favorites, recently viewed, repository, event
    // bus and tracker.
    this.svodRowsFragmentInjector =
        SVODRowsFragment_MembersInjector.create(
        userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, dataRepositoryProvider, eventBusProvider, trackerProvider);

    // TVOD grid fragment takes user manager, repository, event bus and tracker.
    this.tvodGridFragmentInjector =
        TVODGridFragment_MembersInjector.create(
        userManagerProvider, dataRepositoryProvider, eventBusProvider, trackerProvider);

    // Account rows fragment is the only TV fragment here given the account wrapper.
    this.accountRowsFragmentInjector =
        AccountRowsFragment_MembersInjector.create(
        userManagerProvider, ivAccountManagerProvider, dataRepositoryProvider, eventBusProvider);

    // TV CategoriesFragment injector, kept separate from the mobile categoriesFragmentInjector; it
    // takes the tracker but no event bus.
    this.tvCategoriesFragmentInjector =
        com.dorrator.video.ui.tv.fragment.CategoriesFragment_MembersInjector.create(
        userManagerProvider, dataRepositoryProvider, trackerProvider);

    // Vertical grid fragment needs only the user manager and repository.
    this.categoryItemsVerticalGridFragmentInjector =
        CategoryItemsVerticalGridFragment_MembersInjector.create(userManagerProvider, dataRepositoryProvider);

    // Profile fragment takes user, repository, favorites, recently viewed and tracker.
    this.profileFragmentInjector =
        ProfileFragment_MembersInjector.create(
        userManagerProvider, dataRepositoryProvider, favoritesManagerProvider, recentlyViewedManagerProvider, trackerProvider);

    // Profile my-content fragment needs the user manager and repository.
    this.profileMyContentFragmentInjector =
        ProfileMyContentFragment_MembersInjector.create(
        userManagerProvider, dataRepositoryProvider);

    // Collections grid fragment takes user manager, repository and event bus.
    this.userCollectionsGridFragmentInjector =
        UserCollectionsGridFragment_MembersInjector.create(
        userManagerProvider, dataRepositoryProvider, eventBusProvider);

    // Favorites grid fragment takes user, favorites, event bus and tracker.
    this.favoritesGridFragmentInjector =
        FavoritesGridFragment_MembersInjector.create(
        userManagerProvider, favoritesManagerProvider, eventBusProvider, trackerProvider);

    // TV card view takes favorites, recently viewed and user managers, in that order.
    this.tvMainCardViewInjector =
        TVMainCardView_MembersInjector.create(
        favoritesManagerProvider, recentlyViewedManagerProvider, userManagerProvider);

    // Pagination adapter takes only the user manager.
    this.paginationAdapterInjector =
        PaginationAdapter_MembersInjector.create(userManagerProvider);

    // Icon header presenter takes only the user manager.
    this.iconHeaderItemPresenterInjector =
        IconHeaderItemPresenter_MembersInjector.create(userManagerProvider);

    // Account header presenter takes only the user manager.
    this.accountHeaderItemPresenterInjector =
        AccountHeaderItemPresenter_MembersInjector.create(userManagerProvider);

    // Last assignment; IVPlayer receives only the event log manager, which is already set above.
    this.ivPlayerInjector = IVPlayer_MembersInjector.create(eventLogManagerProvider);
  }

  @Override
  public SplashActivity injectSplashActivity(final SplashActivity splashActivity) {
    // The activity receives a fresh mobile splash presenter from the unwrapped factory plus the
    // shared managers.
    splashActivityInjector.injectMembers(splashActivity);
    return splashActivity;
  }

  @Override
  public LoginActivity injectLoginActivity(final LoginActivity loginActivity) {
    // Fills the login activity's presenter, tracker and authority string fields.
    loginActivityInjector.injectMembers(loginActivity);
    return loginActivity;
  }

  @Override
  public MainActivity injectMainActivity(final MainActivity mainActivity) {
    // Returns the same activity object passed in, after its nine fields are filled.
    mainActivityInjector.injectMembers(mainActivity);
    return mainActivity;
  }

  @Override
  public ProductDetailsActivity injectProductDetailsActivity(
      final ProductDetailsActivity productDetailsActivity) {
    // Runs the product details injector on the caller's activity.
    productDetailsActivityInjector.injectMembers(productDetailsActivity);
    return productDetailsActivity;
  }

  @Override
  public ProductListActivity injectProductListActivity(
      final ProductListActivity productListActivity) {
    // Runs the product list injector on the caller's activity.
    productListActivityInjector.injectMembers(productListActivity);
    return productListActivity;
  }

  @Override
  public CategorizableListActivity injectCategorizableListActivity(
      final CategorizableListActivity categorizableListActivity) {
    // Only the presenter field is filled here.
    categorizableListActivityInjector.injectMembers(categorizableListActivity);
    return categorizableListActivity;
  }

  @Override
  public UserSpecificListActivity injectUserSpecificListActivity(
      final UserSpecificListActivity userSpecificListActivity) {
    // Presenter, user manager and event log manager are set on the activity.
    userSpecificListActivityInjector.injectMembers(userSpecificListActivity);
    return userSpecificListActivity;
  }

  @Override
  public HomeFragment injectHomeFragment(final HomeFragment homeFragment) {
    // Injects the mobile home fragment.
    homeFragmentInjector.injectMembers(homeFragment);
    return homeFragment;
  }

  @Override
  public FavoritesFragment injectFavoritesFragment(final FavoritesFragment favoritesFragment) {
    // Injects the mobile favorites fragment.
    favoritesFragmentInjector.injectMembers(favoritesFragment);
    return favoritesFragment;
  }

  /**
   * Overload for the mobile CategoriesFragment; Java picks between it and the TV overload by the
   * argument's declared type.
   */
  @Override
  public CategoriesFragment injectCategoriesFragment(final CategoriesFragment categoriesFragment) {
    categoriesFragmentInjector.injectMembers(categoriesFragment);
    return categoriesFragment;
  }

  @Override
  public CategoryListFragment injectCategoryListFragment(
      final CategoryListFragment categoryListFragment) {
    // Injects the mobile category list fragment.
    categoryListFragmentInjector.injectMembers(categoryListFragment);
    return categoryListFragment;
  }

  @Override
  public SearchFragment injectSearchFragment(final SearchFragment searchFragment) {
    // Injects the mobile search fragment.
    searchFragmentInjector.injectMembers(searchFragment);
    return searchFragment;
  }

  @Override
  public AccountAuthenticatorService injectAccountAuthenticatorService(
      final AccountAuthenticatorService accountAuthenticatorService) {
    // Hands the service the cached authenticator.
    accountAuthenticatorServiceInjector.injectMembers(accountAuthenticatorService);
    return accountAuthenticatorService;
  }

  @Override
  public TokenInterceptor injectTokenInterceptor(final TokenInterceptor tokenInterceptor) {
    // Fills the interceptor after it has been constructed elsewhere.
    tokenInterceptorInjector.injectMembers(tokenInterceptor);
    return tokenInterceptor;
  }

  @Override
  public TVODHomeAdapter injectTVODHomeAdapter(final TVODHomeAdapter tVODHomeAdapter) {
    // Sets the favorites manager on the adapter.
    tvodHomeAdapterInjector.injectMembers(tVODHomeAdapter);
    return tVODHomeAdapter;
  }

  @Override
  public SVODHomeAdapter injectSVODHomeAdapter(final SVODHomeAdapter sVODHomeAdapter) {
    // Sets the user manager and repository on the adapter.
    svodHomeAdapterInjector.injectMembers(sVODHomeAdapter);
    return sVODHomeAdapter;
  }

  @Override
  public SVODHorizontalSixteenNineImageTitleAdapter
      injectSVODHorizontalSixteenNineImageTitleAdapter(
          final SVODHorizontalSixteenNineImageTitleAdapter
              sVODHorizontalSixteenNineImageTitleAdapter) {
    // Sets the favorites and user managers on the adapter.
    svodHorizontalSixteenNineImageTitleAdapterInjector.injectMembers(
        sVODHorizontalSixteenNineImageTitleAdapter);
    return sVODHorizontalSixteenNineImageTitleAdapter;
  }

  @Override
  public SVODFavoritesAdapter injectSVODFavoritesAdapter(
      final SVODFavoritesAdapter sVODFavoritesAdapter) {
    // Sets the favorites and user managers on the adapter.
    svodFavoritesAdapterInjector.injectMembers(sVODFavoritesAdapter);
    return sVODFavoritesAdapter;
  }

  @Override
  public SVODRecentlyViewedAdapter injectSVODRecentlyViewedAdapter(
      final SVODRecentlyViewedAdapter sVODRecentlyViewedAdapter) {
    // Sets the favorites and user managers on the adapter.
    svodRecentlyViewedAdapterInjector.injectMembers(sVODRecentlyViewedAdapter);
    return sVODRecentlyViewedAdapter;
  }

  @Override
  public FavoritesAdapter injectFavoritesAdapter(final FavoritesAdapter favoritesAdapter) {
    // Sets the user manager on the adapter.
    favoritesAdapterInjector.injectMembers(favoritesAdapter);
    return favoritesAdapter;
  }

  @Override
  public ProductDetailsAdapter injectProductDetailsAdapter(
      final ProductDetailsAdapter productDetailsAdapter) {
    // Sets four manager fields on the adapter.
    productDetailsAdapterInjector.injectMembers(productDetailsAdapter);
    return productDetailsAdapter;
  }

  @Override
  public PlayerDetailsAdapter injectPlayerDetailsAdapter(
      final PlayerDetailsAdapter playerDetailsAdapter) {
    // Sets four manager fields on the player details adapter.
    playerDetailsAdapterInjector.injectMembers(playerDetailsAdapter);
    return playerDetailsAdapter;
  }

  @Override
  public CategorizableListAdapter injectCategorizableListAdapter(
      final CategorizableListAdapter categorizableListAdapter) {
    // Sets the favorites and user managers.
    categorizableListAdapterInjector.injectMembers(categorizableListAdapter);
    return categorizableListAdapter;
  }

  @Override
  public OfflineAdapter injectOfflineAdapter(final OfflineAdapter offlineAdapter) {
    // Sets the user, favorites and offline managers.
    offlineAdapterInjector.injectMembers(offlineAdapter);
    return offlineAdapter;
  }

  @Override
  public RecentlyViewedAdapter injectRecentlyViewedAdapter(
      final RecentlyViewedAdapter recentlyViewedAdapter) {
    // Sets the user, favorites and recently viewed managers.
    recentlyViewedAdapterInjector.injectMembers(recentlyViewedAdapter);
    return recentlyViewedAdapter;
  }

  @Override
  public SearchAdapter injectSearchAdapter(final SearchAdapter searchAdapter) {
    // Sets the user manager, event bus and tracker.
    searchAdapterInjector.injectMembers(searchAdapter);
    return searchAdapter;
  }

  @Override
  public MyContentAdapter injectMyContentAdapter(final MyContentAdapter myContentAdapter) {
    // Sets the favorites and user managers.
    myContentAdapterInjector.injectMembers(myContentAdapter);
    return myContentAdapter;
  }

  @Override
  public ListCardView injectListCardView(final ListCardView listCardView) {
    // Sets three manager fields on the card view.
    listCardViewInjector.injectMembers(listCardView);
    return listCardView;
  }

  @Override
  public OfflineView injectOfflineView(final OfflineView offlineView) {
    // Sets the user manager on the view.
    offlineViewInjector.injectMembers(offlineView);
    return offlineView;
  }

  @Override
  public OfflineManager injectOfflineManager(final OfflineManager offlineManager) {
    // Fills the given OfflineManager's fields; this may be a different object from the one
    // offlineManagerProvider caches.
    offlineManagerInjector.injectMembers(offlineManager);
    return offlineManager;
  }

  @Override
  public ProductDownloadService injectProductDownloadService(
      final ProductDownloadService productDownloadService) {
    // Fills the download service's four fields.
    productDownloadServiceInjector.injectMembers(productDownloadService);
    return productDownloadService;
  }

  @Override
  public DeleteDownloadsService injectDeleteDownloadsService(
      final DeleteDownloadsService deleteDownloadsService) {
    // Fills the delete service's two fields.
    deleteDownloadsServiceInjector.injectMembers(deleteDownloadsService);
    return deleteDownloadsService;
  }

  @Override
  public DownloadNotificationReceiver injectDownloadNotificationReceiver(
      final DownloadNotificationReceiver downloadNotificationReceiver) {
    // Fills the receiver's three fields.
    downloadNotificationReceiverInjector.injectMembers(downloadNotificationReceiver);
    return downloadNotificationReceiver;
  }

  @Override
  public NetworkStatusReceiver injectNetworkStatusReceiver(
      final NetworkStatusReceiver networkStatusReceiver) {
    // Gives the receiver the shared event bus.
    networkStatusReceiverInjector.injectMembers(networkStatusReceiver);
    return networkStatusReceiver;
  }

  @Override
  public TVSplashActivity injectTVSplashActivity(final TVSplashActivity tVSplashActivity) {
    // Gives the TV splash activity a new presenter from the unwrapped factory.
    tvSplashActivityInjector.injectMembers(tVSplashActivity);
    return tVSplashActivity;
  }

  @Override
  public TVLoginActivity injectTVLoginActivity(final TVLoginActivity tVLoginActivity) {
    // Fills the TV login activity's three fields.
    tvLoginActivityInjector.injectMembers(tVLoginActivity);
    return tVLoginActivity;
  }

  @Override
  public TVMainActivity injectTVMainActivity(final TVMainActivity tVMainActivity) {
    // Fills the TV main activity's three fields.
    tvMainActivityInjector.injectMembers(tVMainActivity);
    return tVMainActivity;
  }

  @Override
  public TVProductDetailsActivity injectTVProductDetailsActivity(
      final TVProductDetailsActivity tVProductDetailsActivity) {
    // Fills the TV product details activity's five fields.
    tvProductDetailsActivityInjector.injectMembers(tVProductDetailsActivity);
    return tVProductDetailsActivity;
  }

  @Override
  public TVMediaDetailsActivity injectTVMediaDetailsActivity(
      final TVMediaDetailsActivity tVMediaDetailsActivity) {
    // Fills the TV media details activity's four fields.
    tvMediaDetailsActivityInjector.injectMembers(tVMediaDetailsActivity);
    return tVMediaDetailsActivity;
  }

  @Override
  public TVVideoPlayerActivity injectTVVideoPlayerActivity(
      final TVVideoPlayerActivity tVVideoPlayerActivity) {
    // Fills the TV player activity's four fields.
    tvVideoPlayerActivityInjector.injectMembers(tVVideoPlayerActivity);
    return tVVideoPlayerActivity;
  }

  @Override
  public TVSearchActivity injectTVSearchActivity(final TVSearchActivity tVSearchActivity) {
    // Gives the TV search activity its presenter.
    tvSearchActivityInjector.injectMembers(tVSearchActivity);
    return tVSearchActivity;
  }

  @Override
  public TVUserCollectionsGridActivity injectTVUserCollectionsGridActivity(
      final TVUserCollectionsGridActivity tVUserCollectionsGridActivity) {
    // Gives the collections grid activity its presenter.
    tvUserCollectionsGridActivityInjector.injectMembers(tVUserCollectionsGridActivity);
    return tVUserCollectionsGridActivity;
  }

  @Override
  public MainBrowseFragment injectMainBrowseFragment(final MainBrowseFragment mainBrowseFragment) {
    // Fills the main browse fragment.
    mainBrowseFragmentInjector.injectMembers(mainBrowseFragment);
    return mainBrowseFragment;
  }

  @Override
  public SVODRowsFragment injectSVODRowsFragment(final SVODRowsFragment sVODRowsFragment) {
    // Fills the SVOD rows fragment's six fields.
    svodRowsFragmentInjector.injectMembers(sVODRowsFragment);
    return sVODRowsFragment;
  }

  @Override
  public TVODGridFragment injectTVODGridFragment(final TVODGridFragment tVODGridFragment) {
    // Fills the TVOD grid fragment.
    tvodGridFragmentInjector.injectMembers(tVODGridFragment);
    return tVODGridFragment;
  }

  @Override
  public AccountRowsFragment injectAccountRowsFragment(
      final AccountRowsFragment accountRowsFragment) {
    // Fills the account rows fragment, including the account wrapper.
    accountRowsFragmentInjector.injectMembers(accountRowsFragment);
    return accountRowsFragment;
  }

  @Override
  public com.dorrator.video.ui.tv.fragment.CategoriesFragment injectCategoriesFragment(
      final com.dorrator.video.ui.tv.fragment.CategoriesFragment categoriesFragment) {
    // Overload for the TV CategoriesFragment, routed to tvCategoriesFragmentInjector rather than
    // the mobile injector.
    tvCategoriesFragmentInjector.injectMembers(categoriesFragment);
    return categoriesFragment;
  }

  @Override
  public CategoryItemsVerticalGridFragment injectCategoryItemsVerticalGridFragment(
      final CategoryItemsVerticalGridFragment categoryItemsVerticalGridFragment) {
    // Fills the vertical grid fragment.
    categoryItemsVerticalGridFragmentInjector.injectMembers(categoryItemsVerticalGridFragment);
    return categoryItemsVerticalGridFragment;
  }

  @Override
  public ProfileFragment injectProfileFragment(final ProfileFragment profileFragment) {
    // Fills the profile fragment's five fields.
    profileFragmentInjector.injectMembers(profileFragment);
    return profileFragment;
  }

  @Override
  public ProfileMyContentFragment injectProfileMyContentFragment(
      final ProfileMyContentFragment profileMyContentFragment) {
    // Fills the profile my-content fragment.
    profileMyContentFragmentInjector.injectMembers(profileMyContentFragment);
    return profileMyContentFragment;
  }

  @Override
  public UserCollectionsGridFragment injectUserCollectionsGridFragment(
      final UserCollectionsGridFragment userCollectionsGridFragment) {
    // Fills the collections grid fragment.
    userCollectionsGridFragmentInjector.injectMembers(userCollectionsGridFragment);
    return userCollectionsGridFragment;
  }

  @Override
  public FavoritesGridFragment injectFavoritesGridFragment(
      final FavoritesGridFragment favoritesGridFragment) {
    // Fills the favorites grid fragment.
    favoritesGridFragmentInjector.injectMembers(favoritesGridFragment);
    return favoritesGridFragment;
  }

  @Override
  public TVMainCardView injectTVMainCardView(final TVMainCardView tVMainCardView) {
    // Fills the TV card view.
    tvMainCardViewInjector.injectMembers(tVMainCardView);
    return tVMainCardView;
  }

  @Override
  public PaginationAdapter injectPaginationAdapter(final PaginationAdapter paginationAdapter) {
    // Sets the user manager on the pagination adapter.
    paginationAdapterInjector.injectMembers(paginationAdapter);
    return paginationAdapter;
  }

  @Override
  public IconHeaderItemPresenter injectIconHeaderItemPresenter(
      final IconHeaderItemPresenter iconHeaderItemPresenter) {
    // Sets the user manager on the header presenter.
    iconHeaderItemPresenterInjector.injectMembers(iconHeaderItemPresenter);
    return iconHeaderItemPresenter;
  }

  @Override
  public AccountHeaderItemPresenter injectAccountHeaderItemPresenter(
      final AccountHeaderItemPresenter accountHeaderItemPresenter) {
    // Sets the user manager on the account header presenter.
    accountHeaderItemPresenterInjector.injectMembers(accountHeaderItemPresenter);
    return accountHeaderItemPresenter;
  }

  @Override
  public IVPlayer injectIVPlayer(final IVPlayer iVPlayer) {
    // Sets the event log manager on the player.
    ivPlayerInjector.injectMembers(iVPlayer);
    return iVPlayer;
  }

  @Override
  public UserManager getUserManager() {
    // Returns the one cached user manager; repeated calls on this component yield the same object.
    return userManagerProvider.get();
  }

  @Override
  public OfflineManager getOfflineManager() {
    // Returns the cached offline manager without running offlineManagerInjector on it.
    return offlineManagerProvider.get();
  }

  @Override
  public RecentlyViewedManager getRecentlyViewedManager() {
    // Returns the cached recently viewed manager.
    return recentlyViewedManagerProvider.get();
  }

  @Override
  public SharedPreferencesManager getSharedPreferencesManager() {
    // Returns the cached preferences manager.
    return sharedPreferencesManagerProvider.get();
  }

  @Override
  public IVDataRepository getIVDataRepository() {
    // Returns the cached repository shared with every injected class.
    return dataRepositoryProvider.get();
  }

  @Override
  public EventLogManager getEventLogManager() {
    // Returns the cached event log manager.
    return eventLogManagerProvider.get();
  }

  @Override
  public Tracker getTracker() {
    // Returns the cached analytics tracker.
    return trackerProvider.get();
  }

  @Override
  public ApiService getApiService() {
    // Returns the cached API service; the repository holds the same instance.
    return apiServiceProvider.get();
  }

  /**
   * Collects modules before build; only the app module is required, and the other two are created
   * on demand.
   */
  public static final class Builder {
    /**
     * Required; build throws IllegalStateException when it was never set.
     */
    private AppModule appModule;

    /**
     * Optional; build creates a default ApiServiceModule when none was set.
     */
    private ApiServiceModule apiServiceModule;

    /**
     * No setter exists, so build always creates this module itself.
     */
    private AccountAuthenticatorServiceModule accountAuthenticatorServiceModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Each call creates a new component with its own DoubleCheck caches, even when two components
     * share the same module objects from this builder.
     */
    public AppComponent build() {
      // Example: DaggerAppComponent.builder().build() with no setAppModule call fails here before
      // any provider is made.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Defaulting here lets callers skip setApiServiceModule entirely.
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      // Always taken on the first build, since nothing else assigns this field.
      if (accountAuthenticatorServiceModule == null) {
        this.accountAuthenticatorServiceModule = new AccountAuthenticatorServiceModule();
      }
      // The constructor reads these module fields during initialize, so they must be filled before
      // this line.
      return new DaggerAppComponent(this);
    }

    /**
     * A second call replaces the module set earlier; the last value wins.
     */
    public Builder setAppModule(AppModule appModule) {
      // A null argument makes checkNotNull throw NullPointerException immediately rather than at
      // build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional override of the default API module; null is rejected the same way as for the app
     * module.
     */
    public Builder setApiServiceModule(ApiServiceModule apiServiceModule) {
      // Stores the non-null module so build skips its default.
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }
  }
}
