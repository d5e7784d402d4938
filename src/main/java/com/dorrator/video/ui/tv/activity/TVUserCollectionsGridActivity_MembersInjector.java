/*
 * Sets TVUserCollectionsGridActivity.presenter from the Provider it was built with. create is a
 * static factory equal to the constructor, and injectMembers throws a NullPointerException for a
 * null activity before touching the provider.
 */
package com.dorrator.video.ui.tv.activity;

import com.dorrator.video.ui.tv.presenter.UserCollectionsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVUserCollectionsGridActivity_MembersInjector
    implements MembersInjector<TVUserCollectionsGridActivity> {
  private final Provider<UserCollectionsPresenter> presenterProvider;

  public TVUserCollectionsGridActivity_MembersInjector(
      Provider<UserCollectionsPresenter> presenterProvider) {
    // Enforced only when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TVUserCollectionsGridActivity> create(Provider<UserCollectionsPresenter> presenterProvider) {
    return new TVUserCollectionsGridActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TVUserCollectionsGridActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call fetches from the provider again and overwrites the field.
    instance.presenter = presenterProvider.get();
  }
}
