/*
 * Implements Dagger's MembersInjector for CategorizableListAdapter. It holds a FavoritesManager
 * provider and a UserManager provider, and each injectMembers call writes one value from each into
 * the adapter's package-visible fields.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CategorizableListAdapter's @Inject fields, one provider per field.
 */
public final class CategorizableListAdapter_MembersInjector implements MembersInjector<CategorizableListAdapter> {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public CategorizableListAdapter_MembersInjector(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // Both providers must be non-null. The asserts check this only when JVM assertions are
    // enabled; otherwise a null is stored and throws later when get() is called on it.
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<CategorizableListAdapter> create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new CategorizableListAdapter_MembersInjector(favoritesManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(CategorizableListAdapter instance) {
    // A null target is rejected before any provider is asked, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.userManager = userManagerProvider.get();
  }
}
