/*
 * Supplies UserSpecificListPresenter instances for dependency injection. get builds a fresh
 * presenter with its no-argument constructor, then fills its injected fields through the members
 * injector given to create. Each get call returns a new instance.
 */
package com.dorrator.video.ui.mobile.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for {@link UserSpecificListPresenter}.
 */
public final class UserSpecificListPresenter_Factory
        implements Factory<UserSpecificListPresenter> {
    private final MembersInjector<UserSpecificListPresenter>
            userSpecificListPresenterMembersInjector;

    @SuppressWarnings("unchecked")
    public UserSpecificListPresenter_Factory(
            MembersInjector<UserSpecificListPresenter> userSpecificListPresenterMembersInjector) {
        // This check runs only when Java assertions are enabled.
        assert userSpecificListPresenterMembersInjector != null;
        this.userSpecificListPresenterMembersInjector = userSpecificListPresenterMembersInjector;
    }

    @Override
    public UserSpecificListPresenter get() {
        return MembersInjectors.injectMembers(
                userSpecificListPresenterMembersInjector, new UserSpecificListPresenter());
    }

    public static Factory<UserSpecificListPresenter> create(
            MembersInjector<UserSpecificListPresenter> userSpecificListPresenterMembersInjector) {
        return new UserSpecificListPresenter_Factory(userSpecificListPresenterMembersInjector);
    }
}
