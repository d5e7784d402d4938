/*
 * Fills the four injected fields of FavoritesGridFragment, namely the user manager, favorites
 * manager, event bus and analytics tracker, from Dagger providers. Every injectMembers call asks
 * each provider for an instance.
 */
package com.dorrator.video.ui.tv.fragment;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FavoritesGridFragment_MembersInjector implements MembersInjector<FavoritesGridFragment> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<FavoritesManager> favoritesManagerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Tracker> trackerProvider;

    public FavoritesGridFragment_MembersInjector(
            Provider<UserManager> userManagerProvider,
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Tracker> trackerProvider) {
        // The asserts only check for null providers when the JVM runs with assertions enabled.
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert favoritesManagerProvider != null;
        this.favoritesManagerProvider = favoritesManagerProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(FavoritesGridFragment instance) {
        // A null fragment is rejected with NullPointerException before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The tracker must be set before the fragment's onCreate reports its screen view, and
        // userManager before it builds the card presenter.
        instance.userManager = userManagerProvider.get();
        instance.favoritesManager = favoritesManagerProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.tracker = trackerProvider.get();
    }

    /**
     * Static factory equivalent to calling the constructor with the same providers.
     */
    public static MembersInjector<FavoritesGridFragment> create(
            Provider<UserManager> userManagerProvider,
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Tracker> trackerProvider) {
        return new FavoritesGridFragment_MembersInjector(
                userManagerProvider, favoritesManagerProvider, eventBusProvider, trackerProvider);
    }
}
