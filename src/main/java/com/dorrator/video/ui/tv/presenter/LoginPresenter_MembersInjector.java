/*
 * Injects LoginPresenter's remaining members after construction. injectMembers rejects a null
 * instance with a NullPointerException, then passes the instance and the stored UserManager
 * provider to Presenter_MembersInjector.injectUserManager. create() only wraps the constructor.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector
    implements MembersInjector<LoginPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public LoginPresenter_MembersInjector(
      Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<UserManager> userManagerProvider) {
    return new LoginPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
