/*
 * Assigns the user, favorites and recently viewed manager fields of a RecentlyViewedAdapter from
 * Dagger providers. The constructor and create store the providers, and each injectMembers call
 * fetches a fresh value from every one of them.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentlyViewedAdapter_MembersInjector implements MembersInjector<RecentlyViewedAdapter> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  /**
   * Each assert runs only when Java assertions are enabled; otherwise a null provider is kept and
   * fails later, inside injectMembers.
   */
  public RecentlyViewedAdapter_MembersInjector(Provider<UserManager> userManagerProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<RecentlyViewedManager> recentlyViewedManagerProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
  }

  public static MembersInjector<RecentlyViewedAdapter> create(Provider<UserManager> userManagerProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<RecentlyViewedManager> recentlyViewedManagerProvider) {  
      return new RecentlyViewedAdapter_MembersInjector(userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider);
  }

  @Override
  public void injectMembers(RecentlyViewedAdapter instance) {  
    // Rejects a null adapter before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The adapter's constructor reads userManager right after this call, so userManager must be
    // assigned here for that read to work.
    instance.userManager = userManagerProvider.get();
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
  }

}
