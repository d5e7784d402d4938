/*
 * Finishes a constructed PlayerPresenter by injecting the members it inherits from Presenter.
 * injectMembers rejects a null instance and then passes the UserManager provider to
 * Presenter_MembersInjector; the presenter's own dependencies arrive through its constructor.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerPresenter_MembersInjector implements MembersInjector<PlayerPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public PlayerPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<PlayerPresenter> create(Provider<UserManager> userManagerProvider) {
    return new PlayerPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(PlayerPresenter instance) {
    // Fails at once with a NullPointerException instead of passing a null instance on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
