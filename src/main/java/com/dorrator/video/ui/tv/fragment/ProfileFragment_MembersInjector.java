/*
 * Sets a ProfileFragment's five injected fields (user manager, data repository, favorites manager,
 * recently-viewed manager and tracker) from providers passed at construction, and create forwards
 * to the constructor. The fragment reads the tracker in onCreate right after its component
 * injection, so these fields must be filled by then. injectMembers rejects a null target and
 * otherwise writes each field from one provider call.
 */
package com.dorrator.video.ui.tv.fragment;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<UserManager> userManagerProvider;

    private final Provider<IVDataRepository> dataRepositoryProvider;

    private final Provider<FavoritesManager> favoritesManagerProvider;

    private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

    private final Provider<Tracker> trackerProvider;

    public ProfileFragment_MembersInjector(Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<RecentlyViewedManager> recentlyViewedManagerProvider, Provider<Tracker> trackerProvider) {
        // These asserts take effect only with Java assertions enabled; without them a null
        // provider is stored and fails only when its get is called in injectMembers.
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
        assert favoritesManagerProvider != null;
        this.favoritesManagerProvider = favoritesManagerProvider;
        assert recentlyViewedManagerProvider != null;
        this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<ProfileFragment> create(Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<RecentlyViewedManager> recentlyViewedManagerProvider, Provider<Tracker> trackerProvider) {
        return new ProfileFragment_MembersInjector(userManagerProvider, dataRepositoryProvider, favoritesManagerProvider, recentlyViewedManagerProvider, trackerProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        if (instance == null) {
            // A null target fails at once with a clear message rather than on the first field
            // write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked on every injection, in field order; whether instances are shared
        // across fragments depends on how each binding is scoped.
        instance.userManager = userManagerProvider.get();
        instance.dataRepository = dataRepositoryProvider.get();
        instance.favoritesManager = favoritesManagerProvider.get();
        instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
        instance.tracker = trackerProvider.get();
    }
}
