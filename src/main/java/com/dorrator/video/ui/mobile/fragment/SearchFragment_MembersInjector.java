/*
 * Fills SearchFragment's four injectable fields from Dagger providers. The providers are stored
 * once by create or the constructor. Every injectMembers call then asks each one for a value and
 * writes it straight to the fragment's package-visible fields.
 */
package com.dorrator.video.ui.mobile.fragment;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<IVDataRepository> dataRepositoryProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Tracker> trackerProvider;

  public SearchFragment_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Tracker> trackerProvider) {
    // Assertions run only when enabled, so a null provider may be stored here and fail at the
    // first injection instead.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Tracker> trackerProvider) {
    return new SearchFragment_MembersInjector(
        userManagerProvider, dataRepositoryProvider, eventBusProvider, trackerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null fragment fails here, before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call draws a value from every provider; whether fragments share an instance depends on
    // the provider's scope.
    instance.userManager = userManagerProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
