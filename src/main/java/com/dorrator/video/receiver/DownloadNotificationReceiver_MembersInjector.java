/*
 * Dagger members injector that sets the user, offline and event log managers on a
 * DownloadNotificationReceiver. The constructor or create stores one provider per field.
 * injectMembers reads each provider on every call, so a receiver instance gets whatever values the
 * providers return at that moment.
 */
package com.dorrator.video.receiver;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadNotificationReceiver_MembersInjector implements MembersInjector<DownloadNotificationReceiver> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<OfflineManager> offlineManagerProvider;
  private final Provider<EventLogManager> eventLogManagerProvider;

  public DownloadNotificationReceiver_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    // These checks apply only when assertions are enabled, so otherwise a null provider fails
    // later inside injectMembers.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert offlineManagerProvider != null;
    this.offlineManagerProvider = offlineManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<DownloadNotificationReceiver> create(
      Provider<UserManager> userManagerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
      return new DownloadNotificationReceiver_MembersInjector(userManagerProvider, offlineManagerProvider, eventLogManagerProvider);
  }

  @Override
  public void injectMembers(DownloadNotificationReceiver instance) {
    // A null receiver is rejected with an explicit NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order matches the field order, so a throwing provider leaves the fields after it
    // untouched.
    instance.userManager = userManagerProvider.get();
    instance.offlineManager = offlineManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
  }
}
