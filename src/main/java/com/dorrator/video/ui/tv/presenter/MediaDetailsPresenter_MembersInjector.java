/*
 * Injects MediaDetailsPresenter's remaining members. injectMembers refuses a null instance with a
 * NullPointerException, then passes it with the stored UserManager provider to
 * Presenter_MembersInjector.injectUserManager. create() only wraps the constructor, and the assert
 * checks the provider only when assertions are enabled.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaDetailsPresenter_MembersInjector
    implements MembersInjector<MediaDetailsPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public MediaDetailsPresenter_MembersInjector(
      Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MediaDetailsPresenter> create(
      Provider<UserManager> userManagerProvider) {
    return new MediaDetailsPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(MediaDetailsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
