/*
 * Dagger members injector for PlayerActivity. It holds one provider for each of the activity's six
 * @Inject fields. injectMembers asks each provider for a value and writes it straight into the
 * package-visible field. create only wraps the constructor.
 */
package com.dorrator.video.ui.mobile.activity;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.service.IVPlayerServiceConnection;
import com.dorrator.video.ui.mobile.presenter.PlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PlayerActivity's @Inject fields, one provider per field.
 */
public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<PlayerPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<IVPlayerServiceConnection> serviceConnectionProvider;

  public PlayerActivity_MembersInjector(
      Provider<PlayerPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<IVPlayerServiceConnection> serviceConnectionProvider) {
    // These null checks are asserts, so they run only when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert offlineManagerProvider != null;
    this.offlineManagerProvider = offlineManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert serviceConnectionProvider != null;
    this.serviceConnectionProvider = serviceConnectionProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<PlayerPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<IVPlayerServiceConnection> serviceConnectionProvider) {
    return new PlayerActivity_MembersInjector(presenterProvider, userManagerProvider, offlineManagerProvider, eventLogManagerProvider, recentlyViewedManagerProvider, serviceConnectionProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // A null activity fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked in field order; whether get builds a new object or returns a shared one
    // is up to each provider.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.offlineManager = offlineManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
    instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
    instance.serviceConnection = serviceConnectionProvider.get();
  }
}
