/*
 * Dagger factory for SplashPresenter. Each get call takes a fresh value from the user, account and
 * preferences providers, passes them to the constructor in that order, then runs the members
 * injector on the new presenter before returning it. create is a static shorthand for the
 * constructor, which only stores its arguments.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserAccountManager> userAccountManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled; otherwise the null
    // fails later, when get calls the provider.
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
    return newInstance();
  }

  public SplashPresenter newInstance() {
    // Constructor arguments come first and member injection runs after, so the members injector
    // sees a presenter whose managers are already set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SplashPresenter(
            userManagerProvider.get(),
            userAccountManagerProvider.get(),
            sharedPreferencesManagerProvider.get()));
  }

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
