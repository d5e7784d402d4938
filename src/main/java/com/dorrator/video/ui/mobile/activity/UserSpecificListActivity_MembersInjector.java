/*
 * Copies UserSpecificListActivity's presenter, user manager and event log manager into its
 * injectable fields. The constructor, or the static create factory, stores one provider per field,
 * and injectMembers assigns a value from each to the activity.
 */
package com.dorrator.video.ui.mobile.activity;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.presenter.UserSpecificListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills UserSpecificListActivity's @Inject fields, one provider per field.
 */
public final class UserSpecificListActivity_MembersInjector implements MembersInjector<UserSpecificListActivity> {
  private final Provider<UserSpecificListPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  public UserSpecificListActivity_MembersInjector(
      Provider<UserSpecificListPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    // These asserts only check with assertions enabled. Otherwise a null provider is kept until
    // injectMembers calls get() on it and throws.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<UserSpecificListActivity> create(
      Provider<UserSpecificListPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    return new UserSpecificListActivity_MembersInjector(presenterProvider, userManagerProvider, eventLogManagerProvider);
  }

  @Override
  public void injectMembers(UserSpecificListActivity instance) {
    // A null activity fails here before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity's getPresenter returns this field, so every presenter call it makes depends on
    // this assignment.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
  }
}
