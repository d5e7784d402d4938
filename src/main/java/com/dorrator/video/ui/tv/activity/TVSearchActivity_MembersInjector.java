/*
 * Fills the searchPresenter field of a TVSearchActivity from the Provider given at construction.
 * create is a static factory for the same object, and injectMembers must run before the activity
 * reads searchPresenter.
 */
package com.dorrator.video.ui.tv.activity;

import com.dorrator.video.ui.tv.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVSearchActivity_MembersInjector
    implements MembersInjector<TVSearchActivity> {
  private final Provider<SearchPresenter> searchPresenterProvider;

  public TVSearchActivity_MembersInjector(
      Provider<SearchPresenter> searchPresenterProvider) {
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is accepted here.
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
  }

  public static MembersInjector<TVSearchActivity> create(Provider<SearchPresenter> searchPresenterProvider) {
    return new TVSearchActivity_MembersInjector(searchPresenterProvider);
  }

  @Override
  public void injectMembers(TVSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injectMembers call, and the field is overwritten each
    // time.
    instance.searchPresenter = searchPresenterProvider.get();
  }
}
