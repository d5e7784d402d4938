/*
 * Builds LoginPresenter instances for Dagger. It holds one Provider for each constructor argument
 * plus a MembersInjector. get() asks every provider for a value, calls the constructor with them
 * in parameter order, then runs the members injector on the new object before returning it.
 * create() is a static shortcut to the constructor. Each get() call builds a separate presenter.
 */
package com.dorrator.video.ui.tv.presenter;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.utils.Validator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<Validator> validatorProvider;

  private final Provider<IVDataRepository> repositoryProvider;

  private final Provider<UserAccountManager> accountManagerProvider;

  private final Provider<SharedPreferencesManager> preferencesManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  private final Provider<Tracker> trackerProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<Validator> validatorProvider,
      Provider<IVDataRepository> repositoryProvider,
      Provider<UserAccountManager> accountManagerProvider,
      Provider<SharedPreferencesManager> preferencesManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<Tracker> trackerProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is stored and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert preferencesManagerProvider != null;
    this.preferencesManagerProvider = preferencesManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Argument order must match the LoginPresenter constructor: validator, repository, account
    // manager, preferences manager, user manager, event log manager, then tracker.
    // MembersInjectors.injectMembers returns the same instance after injecting it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenter(
            validatorProvider.get(),
            repositoryProvider.get(),
            accountManagerProvider.get(),
            preferencesManagerProvider.get(),
            userManagerProvider.get(),
            eventLogManagerProvider.get(),
            trackerProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<Validator> validatorProvider,
      Provider<IVDataRepository> repositoryProvider,
      Provider<UserAccountManager> accountManagerProvider,
      Provider<SharedPreferencesManager> preferencesManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<Tracker> trackerProvider) {
    return new LoginPresenter_Factory(
        membersInjector,
        validatorProvider,
        repositoryProvider,
        accountManagerProvider,
        preferencesManagerProvider,
        userManagerProvider,
        eventLogManagerProvider,
        trackerProvider);
  }
}
