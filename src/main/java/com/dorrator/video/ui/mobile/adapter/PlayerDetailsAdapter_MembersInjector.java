/*
 * Copies one value from each of four providers into the matching package-visible fields of a
 * PlayerDetailsAdapter. create builds the injector from the providers, and injectMembers does the
 * copying, asking every provider again on each call.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PlayerDetailsAdapter's @Inject fields, one provider per field.
 */
public final class PlayerDetailsAdapter_MembersInjector implements MembersInjector<PlayerDetailsAdapter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  public PlayerDetailsAdapter_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only surfaces when injectMembers calls it.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert offlineManagerProvider != null;
    this.offlineManagerProvider = offlineManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<PlayerDetailsAdapter> create(
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    return new PlayerDetailsAdapter_MembersInjector(userManagerProvider, favoritesManagerProvider, offlineManagerProvider, eventLogManagerProvider);
  }

  @Override
  public void injectMembers(PlayerDetailsAdapter instance) {
    // A null target is rejected with a clear message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether two adapters get the same manager depends on the provider; get is called anew for
    // each adapter.
    instance.userManager = userManagerProvider.get();
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.offlineManager = offlineManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
  }
}
