/*
 * Applies field injection to a VideoPlayerPresenter that already exists. It passes the presenter,
 * together with the stored UserManager provider, to Presenter_MembersInjector.injectUserManager.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerPresenter_MembersInjector implements MembersInjector<VideoPlayerPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public VideoPlayerPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(VideoPlayerPresenter instance) {
    // A null instance is rejected with a NullPointerException before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }

  /**
   * Each call wraps the given provider in a new injector.
   */
  public static MembersInjector<VideoPlayerPresenter> create(Provider<UserManager> userManagerProvider) {
    return new VideoPlayerPresenter_MembersInjector(userManagerProvider);
  }
}
