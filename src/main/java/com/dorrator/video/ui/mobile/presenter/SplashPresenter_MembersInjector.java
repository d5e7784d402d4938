/*
 * Completes a constructed SplashPresenter by injecting the members it inherits from Presenter.
 * injectMembers throws NullPointerException for a null instance and otherwise passes the
 * UserManager provider to Presenter_MembersInjector.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public SplashPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<UserManager> userManagerProvider) {
    return new SplashPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
