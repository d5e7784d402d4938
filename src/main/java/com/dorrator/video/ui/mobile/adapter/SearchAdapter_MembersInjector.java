/*
 * Fills SearchAdapter's three injected fields from providers held since construction.
 * injectMembers takes one value from each provider per call and throws NullPointerException for a
 * null adapter.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchAdapter_MembersInjector implements MembersInjector<SearchAdapter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Tracker> trackerProvider;

  public SearchAdapter_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts run only when the JVM enables assertions. Otherwise a null provider is
    // accepted here and fails later in injectMembers.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SearchAdapter> create(
      Provider<UserManager> userManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Tracker> trackerProvider) {
    return new SearchAdapter_MembersInjector(userManagerProvider, eventBusProvider, trackerProvider);
  }

  @Override
  public void injectMembers(SearchAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
