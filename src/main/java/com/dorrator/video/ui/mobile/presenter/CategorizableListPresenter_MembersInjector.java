/*
 * Fills the @Inject fields of a CategorizableListPresenter from two providers. injectMembers first
 * lets the base Presenter injector use the user manager provider, then sets the presenter's own
 * userManager and dataRepository fields. Each provider's get is called once per injection. A null
 * instance is rejected with a NullPointerException before any provider is used.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorizableListPresenter_MembersInjector implements MembersInjector<CategorizableListPresenter> {
	private final Provider<UserManager> userManagerProvider;
    private final Provider<IVDataRepository> dataRepositoryProvider;

	public CategorizableListPresenter_MembersInjector(Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider) {
		assert userManagerProvider != null;
		this.userManagerProvider = userManagerProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
	}

	public static MembersInjector<CategorizableListPresenter> create(Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider) {
		return new CategorizableListPresenter_MembersInjector(userManagerProvider, dataRepositoryProvider);
	}

	@Override
	public void injectMembers(CategorizableListPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
        // This sets the field declared in CategorizableListPresenter itself, separate from
        // whatever the base injector sets.
        instance.userManager = userManagerProvider.get();
        instance.dataRepository = dataRepositoryProvider.get();
	}
}
