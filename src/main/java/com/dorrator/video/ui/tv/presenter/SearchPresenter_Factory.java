/*
 * Builds SearchPresenter instances for a javax.inject/Dagger object graph. It holds a Provider for
 * each of the five constructor dependencies, including the analytics Tracker, plus a
 * MembersInjector. Each get() pulls one value from every provider, constructs the presenter and
 * then runs member injection on it. Because the SearchPresenter constructor sends a screen view,
 * every get() also logs one.
 */
package com.dorrator.video.ui.tv.presenter;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  /**
   * Applied after construction to set the presenter's injected fields.
   */
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<IVDataRepository> dataRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null provider
    // fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SearchPresenter get() {
    // The argument order must match SearchPresenter's @Inject constructor: user, favorites,
    // recently viewed, repository, tracker.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchPresenter(
            userManagerProvider.get(),
            favoritesManagerProvider.get(),
            recentlyViewedManagerProvider.get(),
            dataRepositoryProvider.get(),
            trackerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, for code that wires the graph through static factory
   * methods.
   */
  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<Tracker> trackerProvider) {
    return new SearchPresenter_Factory(
        membersInjector,
        userManagerProvider,
        favoritesManagerProvider,
        recentlyViewedManagerProvider,
        dataRepositoryProvider,
        trackerProvider);
  }
}
