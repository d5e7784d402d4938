/*
 * A Dagger members injector that fills OfflineManager's two package-visible injected fields from
 * the providers given at creation.
 */
package com.dorrator.video.managers;

import com.dorrator.data.model.repository.IVDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineManager_MembersInjector
    implements MembersInjector<OfflineManager> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<IVDataRepository> dataRepositoryProvider;

  public OfflineManager_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider) {
    // These asserts run only when assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<OfflineManager> create(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider) {
    return new OfflineManager_MembersInjector(userManagerProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(OfflineManager instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how those
    // providers are scoped.
    instance.userManager = userManagerProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
  }
}
