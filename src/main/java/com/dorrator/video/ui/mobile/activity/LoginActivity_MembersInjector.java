/*
 * Fills the presenter, tracker and authority fields of a LoginActivity from three providers given
 * at construction. Callers get an instance through create and then call injectMembers for each
 * activity. Every call asks each provider for a fresh value, so what the activity receives depends
 * on how each provider is scoped.
 */
package com.dorrator.video.ui.mobile.activity;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.video.ui.mobile.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<String> stringProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<Tracker> trackerProvider,
      Provider<String> stringProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and only fails, with a NullPointerException, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<Tracker> trackerProvider,
      Provider<String> stringProvider) {
    return new LoginActivity_MembersInjector(presenterProvider, trackerProvider, stringProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.tracker = trackerProvider.get();
    instance.authority = stringProvider.get();
  }
}
