/*
 * Performs field injection on an existing UserCollectionsPresenter by passing it and the stored
 * UserManager provider to Presenter_MembersInjector.injectUserManager.
 * UserCollectionsPresenter_Factory.get applies a MembersInjector of this type after constructing
 * the presenter.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCollectionsPresenter_MembersInjector implements MembersInjector<UserCollectionsPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public UserCollectionsPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(UserCollectionsPresenter instance) {
    // A null instance is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }

  public static MembersInjector<UserCollectionsPresenter> create(Provider<UserManager> userManagerProvider) {
    return new UserCollectionsPresenter_MembersInjector(userManagerProvider);
  }
}
