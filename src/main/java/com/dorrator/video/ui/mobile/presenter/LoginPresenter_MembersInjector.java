/*
 * Performs field injection for LoginPresenter. Its own dependencies come through its constructor,
 * so injectMembers only rejects a null instance and then passes the user manager provider to the
 * base Presenter injector.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
	private final Provider<UserManager> userManagerProvider;

	public LoginPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
		// The check runs only when the JVM has assertions enabled.
		assert userManagerProvider != null;
		this.userManagerProvider = userManagerProvider;
	}

	public static MembersInjector<LoginPresenter> create(Provider<UserManager> userManagerProvider) {
		return new LoginPresenter_MembersInjector(userManagerProvider);
	}

	@Override
	public void injectMembers(LoginPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
	}
}
