/*
 * Fills all nine of MainActivity's injected fields from providers supplied at construction. The
 * constructor and the static create take the providers in one fixed order, presenter first and
 * tracker last, and create simply forwards them. injectMembers asks every provider once per call
 * and assigns the result, so whether two screens share an object depends on each provider.
 */
package com.dorrator.video.ui.mobile.activity;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.presenter.MainPresenter;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills MainActivity's @Inject fields, one provider per field.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field; all are final and set only in the constructor.
   */
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  private final Provider<Tracker> trackerProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<Tracker> trackerProvider) {
    // Each assert checks its provider just before it is stored; with Java assertions disabled
    // these null checks do not run.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert offlineManagerProvider != null;
    this.offlineManagerProvider = offlineManagerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<Tracker> trackerProvider) {
    // Each argument keeps its position, and because every Provider has a different type argument,
    // a swapped pair does not compile.
    return new MainActivity_MembersInjector(presenterProvider, userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, offlineManagerProvider, sharedPreferencesManagerProvider, eventBusProvider, eventLogManagerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is asked, so no field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, and each assignment replaces whatever the field
    // held before.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
    instance.offlineManager = offlineManagerProvider.get();
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
