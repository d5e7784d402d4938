/*
 * Implements PlayerServiceComponent for IVPlayerService with the same structure as the player
 * activity component: a Builder, a private constructor and a single initialize pass that wires the
 * providers once. Two providers come from IVPlayerModule, an ExoPlayer and an IVPlayer built from
 * it, and each is memoized by DoubleCheck; four more delegate to AppComponent getters.
 * injectIVPlayerService runs the resulting members injector on the service it is given.
 */
package com.dorrator.video.di.component;

import com.google.android.exoplayer.ExoPlayer;
import com.dorrator.video.di.module.IVPlayerModule;
import com.dorrator.video.di.module.IVPlayerModule_ProvideExoPlayerFactory;
import com.dorrator.video.di.module.IVPlayerModule_ProvideRadioPlayerFactory;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.media.IVPlayer;
import com.dorrator.video.service.IVPlayerService;
import com.dorrator.video.service.IVPlayerService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPlayerServiceComponent implements PlayerServiceComponent {
    private MembersInjector<IVPlayerService> iVPlayerServiceMembersInjector;
    /**
     * Memoized, so every injection from one component gets the same IVPlayer, built on the single
     * ExoPlayer held by exoPlayerProvider.
     */
    private Provider<IVPlayer> iVPlayerProvider;
    private Provider<ExoPlayer> exoPlayerProvider;
    private Provider<RecentlyViewedManager> recentlyViewedManagerProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<EventLogManager> eventLogManagerProvider;

    private DaggerPlayerServiceComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Assigned first because the IVPlayer factory on the next statement takes
        // exoPlayerProvider; in the reverse order it would receive null.
        this.exoPlayerProvider =
                DoubleCheck.provider(IVPlayerModule_ProvideExoPlayerFactory.create(builder.module));
        this.iVPlayerProvider =
                DoubleCheck.provider(
                        IVPlayerModule_ProvideRadioPlayerFactory.create(builder.module, exoPlayerProvider));
        this.userManagerProvider = new Factory<UserManager>() {
            // Captures the AppComponent when created, as each delegating factory in this class
            // does; build() has already ensured it is non-null.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserManager get() {
                // Called on each get() with no caching; a null from the getter fails here instead
                // of reaching the service.
                return Preconditions.checkNotNull(
                        appComponent.getUserManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.recentlyViewedManagerProvider = new Factory<RecentlyViewedManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RecentlyViewedManager get() {
                return Preconditions.checkNotNull(
                        appComponent.getRecentlyViewedManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.sharedPreferencesManagerProvider = new Factory<SharedPreferencesManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SharedPreferencesManager get() {
                return Preconditions.checkNotNull(
                        appComponent.getSharedPreferencesManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.eventLogManagerProvider = new Factory<EventLogManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public EventLogManager get() {
                return Preconditions.checkNotNull(
                        appComponent.getEventLogManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Built last, after all five providers it takes have been assigned.
        this.iVPlayerServiceMembersInjector =
                IVPlayerService_MembersInjector.create(
                        iVPlayerProvider,
                        userManagerProvider,
                        recentlyViewedManagerProvider,
                        sharedPreferencesManagerProvider,
                        eventLogManagerProvider);
    }

    @Override
    public IVPlayerService injectIVPlayerService(IVPlayerService service) {
        // Fills the given service and returns that same object.
        iVPlayerServiceMembersInjector.injectMembers(service);
        return service;
    }

    public static final class Builder {
        private IVPlayerModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public PlayerServiceComponent build() {
            if (module == null) {
                // A missing module is replaced by a fresh IVPlayerModule from its no-argument
                // constructor, so setModule is optional here, unlike in the activity component's
                // builder.
                this.module = new IVPlayerModule();
            }
            // The AppComponent has no default and must be supplied through setAppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPlayerServiceComponent(this);
        }

        /**
         * Rejects null immediately, so an explicitly passed module is never null when build()
         * checks it.
         */
        public Builder setModule(IVPlayerModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
