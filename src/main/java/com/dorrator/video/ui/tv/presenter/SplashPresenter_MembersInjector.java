/*
 * Performs field injection on a SplashPresenter after construction by delegating to the base
 * Presenter's injector with a UserManager provider. A null instance throws a NullPointerException
 * before any injection happens.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector
    implements MembersInjector<SplashPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public SplashPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<UserManager> userManagerProvider) {
    return new SplashPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base Presenter's injector, passing the UserManager provider.
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
