/*
 * Fills the injected fields of a UserSpecificListPresenter from three providers. injectMembers
 * first lets the base Presenter injector set its own user manager field, then sets the repository,
 * user manager and tracker fields declared by the presenter. This way both levels of the class are
 * populated before the presenter is used.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link UserSpecificListPresenter}.
 */
public final class UserSpecificListPresenter_MembersInjector
        implements MembersInjector<UserSpecificListPresenter> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<IVDataRepository> dataRepositoryProvider;
    private final Provider<Tracker> trackerProvider;

    public UserSpecificListPresenter_MembersInjector(
            Provider<UserManager> userManagerProvider,
            Provider<IVDataRepository> dataRepositoryProvider,
            Provider<Tracker> trackerProvider) {
        // These checks run only with Java assertions enabled; otherwise a null provider surfaces
        // later as a NullPointerException in injectMembers.
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<UserSpecificListPresenter> create(
            Provider<UserManager> userManagerProvider,
            Provider<IVDataRepository> dataRepositoryProvider,
            Provider<Tracker> trackerProvider) {
        return new UserSpecificListPresenter_MembersInjector(
                userManagerProvider, dataRepositoryProvider, trackerProvider);
    }

    @Override
    public void injectMembers(UserSpecificListPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The base class field is set first. userManagerProvider is then asked a second time, so
        // whether both fields hold the same object depends on the provider's scope.
        Presenter_MembersInjector.injectUserManager(
                instance, userManagerProvider);
        instance.dataRepository = dataRepositoryProvider.get();
        instance.userManager = userManagerProvider.get();
        instance.tracker = trackerProvider.get();
    }
}
