/*
 * Fills the three @Inject fields of a FavoritesFragment from providers given at construction.
 * create is a static factory that only calls the constructor. injectMembers asks each provider for
 * one value per call, so the fragment's lifecycle code can read those fields only after injection.
 */
package com.dorrator.video.ui.mobile.fragment;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<IVDataRepository> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public FavoritesFragment_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new FavoritesFragment_MembersInjector(
        userManagerProvider, repositoryProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.repository = repositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
