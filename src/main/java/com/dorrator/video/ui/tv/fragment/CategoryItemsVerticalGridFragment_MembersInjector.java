/*
 * Fills the two injected fields of CategoryItemsVerticalGridFragment from Dagger providers. Each
 * injectMembers call asks both providers for an instance, so whether the fragment gets a shared or
 * fresh object depends on how each provider is scoped.
 */
package com.dorrator.video.ui.tv.fragment;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryItemsVerticalGridFragment_MembersInjector implements MembersInjector<CategoryItemsVerticalGridFragment> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<IVDataRepository> dataRepositoryProvider;

    public CategoryItemsVerticalGridFragment_MembersInjector(
            Provider<UserManager> userManagerProvider,
            Provider<IVDataRepository> dataRepositoryProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise null providers are
        // stored and fail later in injectMembers.
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public void injectMembers(CategoryItemsVerticalGridFragment instance) {
        // A null fragment is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userManager = userManagerProvider.get();
        instance.dataRepository = dataRepositoryProvider.get();
    }

    /**
     * Static factory that builds the injector the same way as the constructor.
     */
    public static MembersInjector<CategoryItemsVerticalGridFragment> create(
            Provider<UserManager> userManagerProvider,
            Provider<IVDataRepository> dataRepositoryProvider) {
        return new CategoryItemsVerticalGridFragment_MembersInjector(
                userManagerProvider, dataRepositoryProvider);
    }
}
