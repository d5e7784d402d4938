/*
 * Fills a MainBrowseFragment's three injected fields (user manager, data repository and event bus)
 * from providers held since construction. create is a static shorthand for the constructor, and
 * injectMembers must run on a non-null fragment before those fields are read.
 */
package com.dorrator.video.ui.tv.fragment;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainBrowseFragment_MembersInjector implements MembersInjector<MainBrowseFragment> {
    private final Provider<UserManager> userManagerProvider;

    private final Provider<IVDataRepository> dataRepositoryProvider;

    private final Provider<EventBus> eventBusProvider;

    public MainBrowseFragment_MembersInjector(Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider, Provider<EventBus> eventBusProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later, at its get call inside injectMembers.
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<MainBrowseFragment> create(Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider, Provider<EventBus> eventBusProvider) {
        return new MainBrowseFragment_MembersInjector(userManagerProvider, dataRepositoryProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(MainBrowseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every injection asks the providers again, so whether fragments share one instance
        // depends on how each binding is scoped.
        instance.userManager = userManagerProvider.get();
        instance.dataRepository = dataRepositoryProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
