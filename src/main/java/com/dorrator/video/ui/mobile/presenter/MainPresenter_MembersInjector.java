/*
 * Performs field injection for MainPresenter. Its own dependencies come through its constructor,
 * so injectMembers only rejects a null instance and then passes the user manager provider to the
 * base Presenter injector.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
	private final Provider<UserManager> userManagerProvider;

	public MainPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
		// The check runs only when the JVM has assertions enabled.
		assert userManagerProvider != null;
		this.userManagerProvider = userManagerProvider;
	}

	public static MembersInjector<MainPresenter> create(Provider<UserManager> userManagerProvider) {
		return new MainPresenter_MembersInjector(userManagerProvider);
	}

	@Override
	public void injectMembers(MainPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
	}
}
