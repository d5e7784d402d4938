/*
 * Assigns the three @Inject fields of UserCollectionsGridFragment from Dagger providers. Each
 * injectMembers call asks every Provider for a value, so whether instances are shared depends on
 * the scope of each binding.
 */
package com.dorrator.video.ui.tv.fragment;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserCollectionsGridFragment_MembersInjector
    implements MembersInjector<UserCollectionsGridFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<IVDataRepository> dataRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public UserCollectionsGridFragment_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // These checks only run when Java assertions are enabled; otherwise a null provider is first
    // noticed when injectMembers calls get on it.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<UserCollectionsGridFragment> create(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new UserCollectionsGridFragment_MembersInjector(
        userManagerProvider, dataRepositoryProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(UserCollectionsGridFragment instance) {
    // Fails fast with an explicit message instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
