/*
 * Assigns the four manager fields of a ProductDetailsAdapter from Dagger providers. create and the
 * constructor keep the providers, and injectMembers fetches one instance from each provider every
 * time it is called.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsAdapter_MembersInjector implements MembersInjector<ProductDetailsAdapter> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<OfflineManager> offlineManagerProvider;
  private final Provider<EventLogManager> eventLogManagerProvider;

  /**
   * The assert checks run only when Java assertions are enabled; otherwise a null provider is
   * stored and fails later, in injectMembers.
   */
  public ProductDetailsAdapter_MembersInjector(Provider<UserManager> userManagerProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<OfflineManager> offlineManagerProvider, Provider<EventLogManager> eventLogManagerProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert offlineManagerProvider != null;
    this.offlineManagerProvider = offlineManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<ProductDetailsAdapter> create(Provider<UserManager> userManagerProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<OfflineManager> offlineManagerProvider, Provider<EventLogManager> eventLogManagerProvider) {  
      return new ProductDetailsAdapter_MembersInjector(userManagerProvider, favoritesManagerProvider, offlineManagerProvider, eventLogManagerProvider);
  }

  @Override
  public void injectMembers(ProductDetailsAdapter instance) {  
    // A null adapter is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call happens once per injection, so provider scoping decides whether adapters share
    // a manager instance; the fields are package-private, which makes these direct writes
    // possible.
    instance.userManager = userManagerProvider.get();
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.offlineManager = offlineManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
  }

}
