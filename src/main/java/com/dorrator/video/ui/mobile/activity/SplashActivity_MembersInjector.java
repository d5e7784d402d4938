/*
 * Copies SplashActivity's four dependencies into its injectable fields. The constructor, or the
 * static create factory, stores one provider per field, and injectMembers assigns one value from
 * each provider to the matching activity field.
 */
package com.dorrator.video.ui.mobile.activity;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SplashActivity's @Inject fields, one provider per field.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // Assertions only check when enabled. Otherwise a null provider is stored and fails with a
    // NullPointerException only when injectMembers reaches it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SplashActivity_MembersInjector(presenterProvider, userManagerProvider, eventLogManagerProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejecting a null activity first means no provider is asked for a value that would be
    // discarded.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called anew on every injection, and whether the objects are shared across
    // activities depends on the providers' bindings.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
    // SplashActivity's onCreate calls hasRunOnce on this field, so it must be set before that code
    // runs.
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
