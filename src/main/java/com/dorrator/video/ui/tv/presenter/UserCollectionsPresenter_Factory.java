/*
 * Builds UserCollectionsPresenter instances for Dagger. The constructor stores one Provider for
 * each constructor dependency, plus a MembersInjector. get() takes a value from each provider,
 * calls the presenter's constructor with them, and then runs field injection on the new object
 * before returning it. create() is a static shortcut to the same constructor. The MembersInjector
 * runs after construction, so anything it sets is not yet present while the presenter's
 * constructor runs.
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

public final class UserCollectionsPresenter_Factory implements Factory<UserCollectionsPresenter> {
  private final MembersInjector<UserCollectionsPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<IVDataRepository> dataRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  public UserCollectionsPresenter_Factory(
      MembersInjector<UserCollectionsPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<Tracker> trackerProvider) {
    // These assert statements run only when the JVM has assertions enabled. Otherwise a null
    // provider is stored as is and fails later with a NullPointerException inside get().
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
  public UserCollectionsPresenter get() {
    // Each call creates a new presenter. Whether the five dependencies are shared between calls
    // depends on the scope of the providers passed in. MembersInjectors.injectMembers runs
    // membersInjector.injectMembers on the instance and returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserCollectionsPresenter(
            userManagerProvider.get(),
            favoritesManagerProvider.get(),
            recentlyViewedManagerProvider.get(),
            dataRepositoryProvider.get(),
            trackerProvider.get()));
  }

  public static Factory<UserCollectionsPresenter> create(
      MembersInjector<UserCollectionsPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<Tracker> trackerProvider) {
    return new UserCollectionsPresenter_Factory(
        membersInjector, userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, dataRepositoryProvider, trackerProvider);
  }
}
