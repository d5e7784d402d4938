/*
 * Dagger MembersInjector for OfflineAdapter. It keeps providers for UserManager, FavoritesManager
 * and OfflineManager, and each injectMembers call writes one value from each into the adapter's
 * package-visible fields, in that order.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OfflineAdapter's @Inject fields, one provider per field.
 */
public final class OfflineAdapter_MembersInjector implements MembersInjector<OfflineAdapter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  public OfflineAdapter_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<OfflineManager> offlineManagerProvider) {
    // All three providers must be non-null; the asserts check this only when JVM assertions are
    // enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert offlineManagerProvider != null;
    this.offlineManagerProvider = offlineManagerProvider;
  }

  /**
   * Static factory that takes its arguments in the same order as the constructor.
   */
  public static MembersInjector<OfflineAdapter> create(
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<OfflineManager> offlineManagerProvider) {
    return new OfflineAdapter_MembersInjector(userManagerProvider, favoritesManagerProvider, offlineManagerProvider);
  }

  @Override
  public void injectMembers(OfflineAdapter instance) {
    // A null target throws before any provider is asked, so nothing is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again through get(), rather than reusing values from an
    // earlier injection.
    instance.userManager = userManagerProvider.get();
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.offlineManager = offlineManagerProvider.get();
  }
}
