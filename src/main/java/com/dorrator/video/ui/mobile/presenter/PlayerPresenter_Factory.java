/*
 * Creates PlayerPresenter instances for Dagger. Each get call takes a fresh value from every
 * provider, passes the five dependencies to the constructor in its parameter order, then runs the
 * members injector on the new object before returning it. The constructor only stores the injector
 * and providers, and create is a static shorthand for it.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  private final MembersInjector<PlayerPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<IVDataRepository> ivDataRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  public PlayerPresenter_Factory(
      MembersInjector<PlayerPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<IVDataRepository> ivDataRepositoryProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled; otherwise a null
    // is stored and fails later when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    assert ivDataRepositoryProvider != null;
    this.ivDataRepositoryProvider = ivDataRepositoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Nothing is cached here, so every call returns a new presenter, and every new presenter sends
    // its own screen-view hit from its constructor.
    return newInstance();
  }

  public PlayerPresenter newInstance() {
    // Constructor injection runs first and member injection second, so the members injector works
    // on an object whose five constructor dependencies are already set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlayerPresenter(
            userManagerProvider.get(),
            recentlyViewedManagerProvider.get(),
            sharedPreferencesManagerProvider.get(),
            ivDataRepositoryProvider.get(),
            trackerProvider.get()));
  }

  public static Factory<PlayerPresenter> create(
      MembersInjector<PlayerPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<IVDataRepository> ivDataRepositoryProvider,
      Provider<Tracker> trackerProvider) {
    return new PlayerPresenter_Factory(
        membersInjector,
        userManagerProvider,
        recentlyViewedManagerProvider,
        sharedPreferencesManagerProvider,
        ivDataRepositoryProvider,
        trackerProvider);
  }
}
