/*
 * Assigns AccountRowsFragment's four injected fields from Dagger providers. The constructor keeps
 * one provider per field, and create() is a static factory that does the same. injectMembers takes
 * a value from each provider and writes it straight into the fragment's package-visible fields,
 * which is why those fields cannot be private.
 */
package com.dorrator.video.ui.tv.fragment;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AccountRowsFragment_MembersInjector
    implements MembersInjector<AccountRowsFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserAccountManager> userAccountManagerProvider;

  private final Provider<IVDataRepository> dataRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public AccountRowsFragment_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // Assertions are checked only when the JVM has them enabled; otherwise a null provider is
    // stored and fails at the first get() in injectMembers.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userAccountManagerProvider != null;
    this.userAccountManagerProvider = userAccountManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AccountRowsFragment> create(
      Provider<UserManager> userManagerProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new AccountRowsFragment_MembersInjector(
        userManagerProvider, userAccountManagerProvider, dataRepositoryProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AccountRowsFragment instance) {
    // A null target is rejected at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.userAccountManager = userAccountManagerProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
