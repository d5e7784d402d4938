/*
 * Creates LoginPresenter instances. get pulls one value from each of the seven providers, passes
 * them to the constructor, then runs the members injector on the new presenter and returns it. The
 * factory keeps the providers rather than their values, so each get call asks every provider
 * again. create is a static shortcut for the constructor.
 */
package com.dorrator.video.ui.mobile.presenter;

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
	/**
	 * Applied after construction to fill injected fields that the constructor does not take.
	 */
	private final MembersInjector<LoginPresenter> membersInjector;
	private final Provider<Validator> validatorProvider;
	private final Provider<IVDataRepository> repositoryProvider;
	private final Provider<UserAccountManager> accountManagerProvider;
	private final Provider<SharedPreferencesManager> preferencesProvider;
	private final Provider<UserManager> userManagerProvider;
	private final Provider<EventLogManager> eventLogManagerProvider;
	private final Provider<Tracker> trackerProvider;

	@Override
	public LoginPresenter get() {
		// Provider values must follow the constructor's parameter order: validator, repository,
		// account manager, preferences, user manager, event log manager, tracker. Because every
		// parameter has a distinct type, a wrong order does not compile.
		return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(validatorProvider.get(), repositoryProvider.get(), accountManagerProvider.get(), preferencesProvider.get(), userManagerProvider.get(), eventLogManagerProvider.get(), trackerProvider.get()));
	}

	public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector, Provider<Validator> validatorProvider, Provider<IVDataRepository> repositoryProvider, Provider<UserAccountManager> accountManagerProvider, Provider<SharedPreferencesManager> preferencesProvider, Provider<UserManager> userManagerProvider, Provider<EventLogManager> eventLogManagerProvider, Provider<Tracker> trackerProvider) {
		// These null checks run only when the JVM has assertions enabled. Without them, a null
		// provider surfaces as a NullPointerException in get.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert validatorProvider != null;
		this.validatorProvider = validatorProvider;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
		assert accountManagerProvider != null;
		this.accountManagerProvider = accountManagerProvider;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
		assert userManagerProvider != null;
		this.userManagerProvider = userManagerProvider;
		assert eventLogManagerProvider != null;
		this.eventLogManagerProvider = eventLogManagerProvider;
		assert trackerProvider != null;
		this.trackerProvider = trackerProvider;
	}

	/**
	 * Takes the same arguments as the constructor, in the same order.
	 */
	public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<Validator> validatorProvider, Provider<IVDataRepository> repositoryProvider, Provider<UserAccountManager> accountManagerProvider, Provider<SharedPreferencesManager> preferencesProvider, Provider<UserManager> userManagerProvider, Provider<EventLogManager> eventLogManagerProvider, Provider<Tracker> trackerProvider) {
		return new LoginPresenter_Factory(membersInjector, validatorProvider, repositoryProvider, accountManagerProvider, preferencesProvider, userManagerProvider, eventLogManagerProvider, trackerProvider);
	}
}
