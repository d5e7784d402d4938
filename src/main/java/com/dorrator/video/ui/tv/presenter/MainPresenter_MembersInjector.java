/*
 * Injects MainPresenter's remaining members. injectMembers throws a NullPointerException for a
 * null instance and otherwise passes the instance and the stored UserManager provider to
 * Presenter_MembersInjector.injectUserManager. create() only wraps the constructor, and the assert
 * checks the provider only when assertions are enabled.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector
    implements MembersInjector<MainPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public MainPresenter_MembersInjector(
      Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<UserManager> userManagerProvider) {
    return new MainPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
