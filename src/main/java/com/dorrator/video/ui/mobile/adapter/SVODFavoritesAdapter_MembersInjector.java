/*
 * Sets the adapter's two injected manager fields from Dagger providers; the adapter's constructor
 * triggers this through the application component.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SVODFavoritesAdapter_MembersInjector implements MembersInjector<SVODFavoritesAdapter> {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public SVODFavoritesAdapter_MembersInjector(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<UserManager> userManagerProvider) {  
    // Java checks these assertions only when assertions are enabled at runtime.
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SVODFavoritesAdapter> create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<UserManager> userManagerProvider) {  
    return new SVODFavoritesAdapter_MembersInjector(favoritesManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(SVODFavoritesAdapter instance) {  
    // An explicit null check, so a null adapter fails with a clear message and not inside the
    // field assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at injection time.
    instance.favoritesManager = favoritesManagerProvider.get();  
    instance.userManager = userManagerProvider.get();
  }

}
