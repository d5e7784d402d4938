/*
 * Holds one provider and, on each injectMembers call, writes a fresh provider result into a
 * PaginationAdapter's userManager field; a null target is rejected with a NullPointerException.
 */
package com.dorrator.video.ui.tv.adapter;

import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaginationAdapter_MembersInjector implements MembersInjector<PaginationAdapter> {
    private final Provider<UserManager> userManagerProvider;

    public PaginationAdapter_MembersInjector(Provider<UserManager> userManagerProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider shows up
        // only at get().
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
    }

    public static MembersInjector<PaginationAdapter> create(
            Provider<UserManager> userManagerProvider) {
        return new PaginationAdapter_MembersInjector(userManagerProvider);
    }

    @Override
    public void injectMembers(PaginationAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userManager = userManagerProvider.get();
    }

}
