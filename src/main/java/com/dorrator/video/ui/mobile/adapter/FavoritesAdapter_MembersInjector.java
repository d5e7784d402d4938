/*
 * Dagger MembersInjector for FavoritesAdapter. It holds one UserManager provider, and each
 * injectMembers call writes a value from it into the adapter's package-visible field.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FavoritesAdapter's @Inject fields, one provider per field.
 */
public final class FavoritesAdapter_MembersInjector implements MembersInjector<FavoritesAdapter> {
  private final Provider<UserManager> userManagerProvider;

  public FavoritesAdapter_MembersInjector(
      Provider<UserManager> userManagerProvider) {
    // The provider must be non-null; the assert runs only when JVM assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<FavoritesAdapter> create(
      Provider<UserManager> userManagerProvider) {
    return new FavoritesAdapter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesAdapter instance) {
    // A null target is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
  }
}
