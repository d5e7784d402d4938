/*
 * Fills the five injected fields of IVPlayerService from their providers. Each provider is stored
 * once at construction and queried once per field on every injectMembers call, so what each field
 * receives depends on how its provider is scoped.
 */
package com.dorrator.video.service;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.media.IVPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Created through create or the constructor; one instance can inject any number of services.
 */
public final class IVPlayerService_MembersInjector implements MembersInjector<IVPlayerService> {
  private final Provider<IVPlayer> playerProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
  private final Provider<EventLogManager> eventLogManagerProvider;

  /**
   * The assertions only take effect with Java assertions enabled; without them a null provider is
   * stored and only fails when injectMembers calls it.
   */
  public IVPlayerService_MembersInjector(Provider<IVPlayer> playerProvider, Provider<UserManager> userManagerProvider, Provider<RecentlyViewedManager> recentlyViewedManagerProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<EventLogManager> eventLogManagerProvider) {  
    assert playerProvider != null;
    this.playerProvider = playerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<IVPlayerService> create(Provider<IVPlayer> playerProvider, Provider<UserManager> userManagerProvider, Provider<RecentlyViewedManager> recentlyViewedManagerProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<EventLogManager> eventLogManagerProvider) {  
      return new IVPlayerService_MembersInjector(playerProvider, userManagerProvider, recentlyViewedManagerProvider, sharedPreferencesManagerProvider, eventLogManagerProvider);
  }

  @Override
  public void injectMembers(IVPlayerService instance) {  
    // A null target is rejected with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields must be set before IVPlayerService.onCreate registers its listeners, since
    // registerListeners reads player. The writes are independent of one another, so their order
    // carries no meaning.
    instance.player = playerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
  }
}
