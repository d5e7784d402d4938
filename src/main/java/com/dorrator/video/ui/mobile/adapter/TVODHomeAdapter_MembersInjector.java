/*
 * Sets TVODHomeAdapter's injected favoritesManager from a provider. It takes one value per
 * injectMembers call and throws NullPointerException for a null adapter.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.FavoritesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVODHomeAdapter_MembersInjector implements MembersInjector<TVODHomeAdapter> {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  public TVODHomeAdapter_MembersInjector(Provider<FavoritesManager> favoritesManagerProvider) {
    // Checked only when the JVM enables assertions; otherwise a null provider fails later, in
    // injectMembers.
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
  }

  public static MembersInjector<TVODHomeAdapter> create(
      Provider<FavoritesManager> favoritesManagerProvider) {
    return new TVODHomeAdapter_MembersInjector(favoritesManagerProvider);
  }

  @Override
  public void injectMembers(TVODHomeAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.favoritesManager = favoritesManagerProvider.get();
  }
}
