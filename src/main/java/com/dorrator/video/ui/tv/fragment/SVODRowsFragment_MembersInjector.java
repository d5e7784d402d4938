/*
 * Dagger members injector for SVODRowsFragment. It holds one Provider for each of the six injected
 * fields, and injectMembers copies the value from each provider's get() into the fragment's
 * package-private fields. The static create method only wraps the constructor.
 */
package com.dorrator.video.ui.tv.fragment;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SVODRowsFragment_MembersInjector
        implements MembersInjector<SVODRowsFragment> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<FavoritesManager> favoritesManagerProvider;
    private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;
    private final Provider<IVDataRepository> dataRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Tracker> trackerProvider;

    /**
     * The assert checks run only when Java assertions are enabled. Without them, a null provider
     * is stored and surfaces as a NullPointerException at injectMembers.
     */
    public SVODRowsFragment_MembersInjector(
            Provider<UserManager> userManagerProvider,
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
            Provider<IVDataRepository> dataRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Tracker> trackerProvider) {
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert favoritesManagerProvider != null;
        this.favoritesManagerProvider = favoritesManagerProvider;
        assert recentlyViewedManagerProvider != null;
        this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<SVODRowsFragment> create(
            Provider<UserManager> userManagerProvider,
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
            Provider<IVDataRepository> dataRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Tracker> trackerProvider) {
        return new SVODRowsFragment_MembersInjector(userManagerProvider, favoritesManagerProvider, recentlyViewedManagerProvider, dataRepositoryProvider, eventBusProvider, trackerProvider);
    }

    @Override
    public void injectMembers(SVODRowsFragment instance) {
        // A null fragment is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Every field is overwritten on each call, so injecting the same fragment twice
            // replaces the earlier references.
            instance.userManager = userManagerProvider.get();
            instance.favoritesManager = favoritesManagerProvider.get();
            instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
            instance.dataRepository = dataRepositoryProvider.get();
            instance.eventBus = eventBusProvider.get();
            instance.tracker = trackerProvider.get();
        }
    }
}
