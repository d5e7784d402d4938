/*
 * Sets the repository, user manager and event bus fields of CategoryListFragment from Dagger
 * providers. It is in the same package, so it can write the package-private fields. create is a
 * static factory with the same effect as the constructor.
 */
package com.dorrator.video.ui.mobile.fragment;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CategoryListFragment_MembersInjector
  implements MembersInjector<CategoryListFragment> {
  private final Provider<IVDataRepository> repositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public CategoryListFragment_MembersInjector(
      Provider<IVDataRepository> repositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts run only with assertions enabled. Without them a null provider is kept and
    // fails on first use.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CategoryListFragment> create(
      Provider<IVDataRepository> repositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new CategoryListFragment_MembersInjector(
        repositoryProvider, userManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CategoryListFragment instance) {
    // A null fragment is rejected before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, and each provider's scoping decides whether instances are
    // shared.
    instance.dataRepository = repositoryProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
