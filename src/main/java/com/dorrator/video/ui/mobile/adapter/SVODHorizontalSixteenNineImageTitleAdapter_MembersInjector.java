/*
 * Holds providers for FavoritesManager and UserManager, and injectMembers writes a value from each
 * into the two package-private fields of SVODHorizontalSixteenNineImageTitleAdapter. create is a
 * static factory that builds the same injector from the two providers.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SVODHorizontalSixteenNineImageTitleAdapter_MembersInjector implements MembersInjector<SVODHorizontalSixteenNineImageTitleAdapter> {
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<UserManager> userManagerProvider;

  public SVODHorizontalSixteenNineImageTitleAdapter_MembersInjector(
      Provider<FavoritesManager> favoritesManagerProvider, Provider<UserManager> userManagerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later at get().
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SVODHorizontalSixteenNineImageTitleAdapter> create(
      Provider<FavoritesManager> favoritesManagerProvider, Provider<UserManager> userManagerProvider) {
    return new SVODHorizontalSixteenNineImageTitleAdapter_MembersInjector(favoritesManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(SVODHorizontalSixteenNineImageTitleAdapter instance) {
    // A null adapter fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether adapters share one manager depends on the
    // provider's scope.
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.userManager = userManagerProvider.get();
  }
}
