/*
 * Builds SplashPresenter instances for a javax.inject/Dagger object graph. It holds a Provider for
 * each of the three constructor dependencies plus a MembersInjector. Each get() constructs a
 * presenter from fresh provider values and then applies member injection to it.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Applied after construction to set the presenter's injected fields.
   */
  private final MembersInjector<SplashPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserAccountManager> userAccountManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // Null checks that run only when assertions are enabled; a null provider otherwise fails later
    // in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userAccountManagerProvider != null;
    this.userAccountManagerProvider = userAccountManagerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Arguments follow SplashPresenter's @Inject constructor order: user, account, shared
    // preferences.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SplashPresenter(
            userManagerProvider.get(),
            userAccountManagerProvider.get(),
            sharedPreferencesManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, for code that wires the graph through static factory
   * methods.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SplashPresenter_Factory(
        membersInjector,
        userManagerProvider,
        userAccountManagerProvider,
        sharedPreferencesManagerProvider);
  }
}
