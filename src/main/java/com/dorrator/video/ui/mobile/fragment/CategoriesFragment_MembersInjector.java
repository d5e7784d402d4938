/*
 * Sets the three @Inject fields of CategoriesFragment from Dagger providers. It is in the same
 * package, so it can write those package-private fields directly. create is a static factory with
 * the same effect as the constructor.
 */
package com.dorrator.video.ui.mobile.fragment;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CategoriesFragment_MembersInjector
  implements MembersInjector<CategoriesFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<IVDataRepository> repositoryProvider;

  public CategoriesFragment_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<IVDataRepository> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored and fails later, when get() is called.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<UserManager> userManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<IVDataRepository> repositoryProvider) {
    return new CategoriesFragment_MembersInjector(
        userManagerProvider, eventBusProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    // A null fragment is rejected before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether a fragment receives a shared or a fresh
    // instance depends on how each provider is scoped.
    instance.userManager = userManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.dataRepository = repositoryProvider.get();
  }
}
