/*
 * Sets TVSplashActivity.splashPresenter from the Provider it was built with. create is a static
 * factory equal to the constructor, and injectMembers rejects a null activity with a
 * NullPointerException.
 */
package com.dorrator.video.ui.tv.activity;

import com.dorrator.video.ui.tv.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVSplashActivity_MembersInjector
    implements MembersInjector<TVSplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public TVSplashActivity_MembersInjector(
      Provider<SplashPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TVSplashActivity> create(Provider<SplashPresenter> presenterProvider) {
    return new TVSplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TVSplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, replacing any earlier value.
    instance.splashPresenter = presenterProvider.get();
  }
}
