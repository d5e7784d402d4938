/*
 * Creates MainPresenter instances. get pulls one value from each of the five providers, passes
 * them to the constructor, then runs the members injector on the new presenter. Providers are kept
 * rather than values, so every get call asks each provider again. create is a static shortcut for
 * the constructor.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
	/**
	 * Applied after construction to fill injected fields that the constructor does not take.
	 */
	private final MembersInjector<MainPresenter> membersInjector;
	private final Provider<IVDataRepository> repositoryProvider;
	private final Provider<UserManager> userManagerProvider;
	private final Provider<UserAccountManager> userAccountManagerProvider;
	private final Provider<EventLogManager> eventLogManagerProvider;
	private final Provider<Tracker> trackerProvider;

	@Override
	public MainPresenter get() {
		// Provider values follow the constructor's order: repository, user manager, account
		// manager, event log manager, tracker. Each has a distinct type, so a wrong order does not
		// compile.
		return MembersInjectors.injectMembers(membersInjector, new MainPresenter(repositoryProvider.get(), userManagerProvider.get(), userAccountManagerProvider.get(), eventLogManagerProvider.get(), trackerProvider.get()));
	}

	public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector, Provider<IVDataRepository> repositoryProvider, Provider<UserManager> userManagerProvider, Provider<UserAccountManager> userAccountManagerProvider, Provider<EventLogManager> eventLogManagerProvider, Provider<Tracker> trackerProvider) {
		// These null checks run only when the JVM has assertions enabled; otherwise a null
		// provider fails later, in get.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
		assert userManagerProvider != null;
		this.userManagerProvider = userManagerProvider;
		assert userAccountManagerProvider != null;
		this.userAccountManagerProvider = userAccountManagerProvider;
		assert eventLogManagerProvider != null;
		this.eventLogManagerProvider = eventLogManagerProvider;
		assert trackerProvider != null;
		this.trackerProvider = trackerProvider;
	}

	/**
	 * Takes the same arguments as the constructor, in the same order.
	 */
	public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector, Provider<IVDataRepository> repositoryProvider, Provider<UserManager> userManagerProvider, Provider<UserAccountManager> userAccountManagerProvider, Provider<EventLogManager> eventLogManagerProvider, Provider<Tracker> trackerProvider) {
		return new MainPresenter_Factory(membersInjector, repositoryProvider, userManagerProvider, userAccountManagerProvider, eventLogManagerProvider, trackerProvider);
	}
}
