package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers for FavoritesManager and UserManager, and injectMembers writes a value from each
 * into the two package-private fields of SVODRecentlyViewedAdapter. create is a static factory
 * that builds the same injector from the two providers.
 */
public final class SVODRecentlyViewedAdapter_MembersInjector implements MembersInjector<SVODRecentlyViewedAdapter> {
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<UserManager> userManagerProvider;

  public SVODRecentlyViewedAdapter_MembersInjector(
      Provider<FavoritesManager> favoritesManagerProvider, Provider<UserManager> userManagerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later at get().
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SVODRecentlyViewedAdapter> create(
      Provider<FavoritesManager> favoritesManagerProvider, Provider<UserManager> userManagerProvider) {
    return new SVODRecentlyViewedAdapter_MembersInjector(favoritesManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(SVODRecentlyViewedAdapter instance) {
    // A null adapter fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.favoritesManager = favoritesManagerProvider.get();
    // The adapter's constructor reads this field right after injection to get its config, so it
    // must be set here before that read.
    instance.userManager = userManagerProvider.get();
  }
}
