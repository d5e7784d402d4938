/*
 * Creates VideoPlayerPresenter instances for Dagger. It takes one value from each of the four
 * dependency providers, passes them to the presenter's constructor, and then applies the stored
 * MembersInjector to the new object before returning it. The static create() builds a factory from
 * the same five arguments. Because field injection happens after the constructor, the constructor
 * cannot rely on anything the injector sets.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoPlayerPresenter_Factory implements Factory<VideoPlayerPresenter> {
  private final MembersInjector<VideoPlayerPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<IVDataRepository> dataRepositoryProvider;

  public VideoPlayerPresenter_Factory(
      MembersInjector<VideoPlayerPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider) {
    // These asserts run only with assertions enabled. Without them a null provider is kept and
    // fails only once get() calls it.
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
  }

  @Override
  public VideoPlayerPresenter get() {
    // get() constructs a new presenter every time. Java evaluates the arguments left to right, so
    // the providers are called in constructor parameter order, from userManager first to
    // dataRepository last.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VideoPlayerPresenter(
            userManagerProvider.get(),
            favoritesManagerProvider.get(),
            recentlyViewedManagerProvider.get(),
            dataRepositoryProvider.get()));
  }

  public static Factory<VideoPlayerPresenter> create(
      MembersInjector<VideoPlayerPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider) {
    return new VideoPlayerPresenter_Factory(
        membersInjector, userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, dataRepositoryProvider);
  }
}
