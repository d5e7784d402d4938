/*
 * Assigns the two injected fields of a ProfileMyContentFragment from Dagger providers. The
 * constructor or create stores one provider per field, and each later injectMembers call asks both
 * providers for a value and writes it into the fragment.
 */
package com.dorrator.video.ui.tv.fragment;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileMyContentFragment_MembersInjector implements MembersInjector<ProfileMyContentFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<IVDataRepository> dataRepositoryProvider;

  public ProfileMyContentFragment_MembersInjector(
      Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails in injectMembers instead.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<ProfileMyContentFragment> create(
      Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider) {
    return new ProfileMyContentFragment_MembersInjector(userManagerProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileMyContentFragment instance) {
    // A null fragment fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call invokes get, so whether fragments share one instance depends on the provider's
    // scope.
    instance.userManager = userManagerProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
  }
}
