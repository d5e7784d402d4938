/*
 * Fills the injectable fields of a HomeFragment from four Dagger providers. The static create
 * method or the constructor stores the providers once. Each injectMembers call then asks every
 * provider for a value and assigns it straight to the fragment's package-visible fields, so the
 * fragment must not read those fields before injection has run.
 */
package com.dorrator.video.ui.mobile.fragment;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<IVDataRepository> dataRepositoryProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<EventBus> eventBusProvider;

  public HomeFragment_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<EventBus> eventBusProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails later, at the first injectMembers call.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new HomeFragment_MembersInjector(
        userManagerProvider, dataRepositoryProvider, favoritesManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked for a value on every call, so whether two fragments share one
    // instance depends on how that provider is scoped.
    instance.userManager = userManagerProvider.get();
    instance.repository = dataRepositoryProvider.get();
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
