/*
 * Builds MediaDetailsPresenter instances for Dagger. It holds one Provider per constructor
 * argument plus a MembersInjector. get() draws a value from each provider, builds a new presenter
 * and runs the members injector on it before returning, so every call gives a separate instance.
 * create() simply forwards to the constructor.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MediaDetailsPresenter_Factory implements Factory<MediaDetailsPresenter> {
  private final MembersInjector<MediaDetailsPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  private final Provider<IVDataRepository> repositoryProvider;

  public MediaDetailsPresenter_Factory(
      MembersInjector<MediaDetailsPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<IVDataRepository> repositoryProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MediaDetailsPresenter get() {
    // The constructor takes the event log manager before the repository, and the arguments follow
    // that order. Each argument has a different type, so any swap fails to compile.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MediaDetailsPresenter(
            userManagerProvider.get(),
            favoritesManagerProvider.get(),
            recentlyViewedManagerProvider.get(),
            eventLogManagerProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<MediaDetailsPresenter> create(
      MembersInjector<MediaDetailsPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<IVDataRepository> repositoryProvider) {
    return new MediaDetailsPresenter_Factory(
        membersInjector,
        userManagerProvider,
        favoritesManagerProvider,
        recentlyViewedManagerProvider,
        eventLogManagerProvider,
        repositoryProvider);
  }
}
