/*
 * Fills the four injected fields of a TVVideoPlayerActivity from Dagger providers. A caller builds
 * the injector once, through create or the constructor, and then calls injectMembers on each
 * activity instance. Each of those calls asks every provider for a value at that moment, so
 * whether activities share an object depends only on how each provider is scoped.
 */
package com.dorrator.video.ui.tv.activity;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.presenter.VideoPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVVideoPlayerActivity_MembersInjector
        implements MembersInjector<TVVideoPlayerActivity> {
    /**
     * The providers are kept for the life of the injector and queried again on each injectMembers
     * call; their results are not cached here.
     */
    private final Provider<VideoPlayerPresenter> presenterProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;
    private final Provider<EventLogManager> eventLogManagerProvider;

    public TVVideoPlayerActivity_MembersInjector(
            Provider<VideoPlayerPresenter> presenterProvider,
            Provider<UserManager> userManagerProvider,
            Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
            Provider<EventLogManager> eventLogManagerProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // accepted here and fails later, with a NullPointerException at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert recentlyViewedManagerProvider != null;
        this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
        assert eventLogManagerProvider != null;
        this.eventLogManagerProvider = eventLogManagerProvider;
    }

    /**
     * Static factory that only forwards to the constructor, so both ways of building the injector
     * give the same object.
     */
    public static MembersInjector<TVVideoPlayerActivity> create(
            Provider<VideoPlayerPresenter> presenterProvider,
            Provider<UserManager> userManagerProvider,
            Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
            Provider<EventLogManager> eventLogManagerProvider) {
        return new TVVideoPlayerActivity_MembersInjector(
                presenterProvider,
                userManagerProvider,
                recentlyViewedManagerProvider,
                eventLogManagerProvider);
    }

    @Override
    public void injectMembers(TVVideoPlayerActivity instance) {
        // Fails fast with an explicit message instead of letting the first field write throw.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are written in the same order as the constructor's providers; the direct
        // assignments need these fields to be non-private and reachable from this package.
        instance.presenter = presenterProvider.get();
        instance.userManager = userManagerProvider.get();
        instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
        instance.eventLogManager = eventLogManagerProvider.get();
    }
}
