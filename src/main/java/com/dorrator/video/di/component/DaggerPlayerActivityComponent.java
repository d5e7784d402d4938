/*
 * Implements PlayerActivityComponent by wiring its providers once, when the component is built,
 * and reusing them for every injectPlayerActivity call. Builder collects an IVPlayerActivityModule
 * and an AppComponent, and both are mandatory; build() hands itself to the private constructor,
 * which runs initialize. initialize turns seven AppComponent getters into Factory providers and
 * caches the module's service connection with DoubleCheck. It then builds the PlayerPresenter
 * factory from five of those providers, and finally the PlayerActivity members injector that
 * injectPlayerActivity runs.
 */
package com.dorrator.video.di.component;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.di.module.IVPlayerActivityModule;
import com.dorrator.video.di.module.IVPlayerActivityModule_ProvideServiceConnectionFactory;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.service.IVPlayerServiceConnection;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.dorrator.video.ui.mobile.activity.PlayerActivity_MembersInjector;
import com.dorrator.video.ui.mobile.presenter.PlayerPresenter;
import com.dorrator.video.ui.mobile.presenter.PlayerPresenter_Factory;
import com.dorrator.video.ui.mobile.presenter.PlayerPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPlayerActivityComponent implements PlayerActivityComponent {
    private MembersInjector<PlayerActivity> playerActivityMembersInjector;
    /**
     * Holds one connection per component instance: DoubleCheck calls the module factory on the
     * first get() and returns that same object afterwards, so repeated injections from this
     * component share it.
     */
    private Provider<IVPlayerServiceConnection> iVPlayerServiceConnectionProvider;
    private Provider<OfflineManager> offlineManagerProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<EventLogManager> eventLogManagerProvider;
    private Provider<RecentlyViewedManager> recentlyViewedManagerProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<IVDataRepository> ivDataRepositoryProvider;
    private Provider<Tracker> trackerProvider;
    private MembersInjector<PlayerPresenter> playerPresenterMembersInjector;
    /**
     * Not wrapped in DoubleCheck, so this component adds no caching of its own for presenters.
     */
    private Provider<PlayerPresenter> playerPresenterProvider;

    private DaggerPlayerActivityComponent(Builder builder) {
        // The constructor is private and is reached only from Builder.build(), which passes this.
        // The assert runs only when assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create call receives the current value of a provider field, so a
     * provider must be assigned before the statement that passes it on. For example,
     * userManagerProvider comes before the presenter injector, and all six providers come before
     * the activity injector; reordering would hand over null providers.
     */
    private void initialize(final Builder builder) {
        this.userManagerProvider = new Factory<UserManager>() {
            // The AppComponent reference is copied into a final field when the factory is created,
            // so a later setAppComponent call on the same Builder does not affect this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserManager get() {
                // Every get() calls the getter again without caching and fails with this message
                // if the getter returns null. The six factories below follow the same pattern.
                return Preconditions.checkNotNull(
                        appComponent.getUserManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.playerPresenterMembersInjector = PlayerPresenter_MembersInjector.create(userManagerProvider);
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
        this.ivDataRepositoryProvider = new Factory<IVDataRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public IVDataRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.getIVDataRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.trackerProvider = new Factory<Tracker>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Tracker get() {
                return Preconditions.checkNotNull(
                        appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The factory receives the presenter members injector along with five providers, so
        // presenters obtained through it also get their injected members.
        this.playerPresenterProvider =
                PlayerPresenter_Factory.create(
                        playerPresenterMembersInjector,
                        userManagerProvider,
                        recentlyViewedManagerProvider,
                        sharedPreferencesManagerProvider,
                        ivDataRepositoryProvider,
                        trackerProvider);
        this.offlineManagerProvider = new Factory<OfflineManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public OfflineManager get() {
                return Preconditions.checkNotNull(
                        appComponent.getOfflineManager(),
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
        // builder.module is non-null here because build() refuses to construct the component
        // without it.
        this.iVPlayerServiceConnectionProvider =
                DoubleCheck.provider(
                        IVPlayerActivityModule_ProvideServiceConnectionFactory.create(builder.module));
        // initialize never calls get() on any provider, so building the component fetches nothing
        // from AppComponent or the module.
        this.playerActivityMembersInjector =
                PlayerActivity_MembersInjector.create(
                        playerPresenterProvider,
                        userManagerProvider,
                        offlineManagerProvider,
                        eventLogManagerProvider,
                        recentlyViewedManagerProvider,
                        iVPlayerServiceConnectionProvider);
    }

    @Override
    public PlayerActivity injectPlayerActivity(PlayerActivity playerActivity) {
        // Injects into the caller's activity and hands back that same object.
        playerActivityMembersInjector.injectMembers(playerActivity);
        return playerActivity;
    }

    /**
     * Both setters must be called before build(). Each rejects null at once, and calling one twice
     * keeps the last value.
     */
    public static final class Builder {
        private IVPlayerActivityModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public PlayerActivityComponent build() {
            // Unlike the player service builder, this one has no default module, so a missing
            // module is an error rather than a new instance.
            if (module == null) {
                throw new IllegalStateException(
                        IVPlayerActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPlayerActivityComponent(this);
        }

        public Builder setModule(IVPlayerActivityModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
