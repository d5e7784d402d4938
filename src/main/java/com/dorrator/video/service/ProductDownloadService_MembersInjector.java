/*
 * Fills the four injected fields of ProductDownloadService from their providers, one get() per
 * field each time injectMembers runs. The providers are fixed at construction and reused for every
 * target.
 */
package com.dorrator.video.service;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of ProductDownloadService objects.
 */
public final class ProductDownloadService_MembersInjector implements MembersInjector<ProductDownloadService> {
  private final Provider<IVDataRepository> dataRepositoryProvider;
  private final Provider<OfflineManager> offlineManagerProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<EventLogManager> eventLogManagerProvider;

  /**
   * The asserts check providers only when Java assertions are enabled; otherwise a null provider
   * surfaces later, inside injectMembers.
   */
  public ProductDownloadService_MembersInjector(Provider<IVDataRepository> dataRepositoryProvider, Provider<OfflineManager> offlineManagerProvider, Provider<UserManager> userManagerProvider, Provider<EventLogManager> eventLogManagerProvider) {  
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert offlineManagerProvider != null;
    this.offlineManagerProvider = offlineManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<ProductDownloadService> create(Provider<IVDataRepository> dataRepositoryProvider, Provider<OfflineManager> offlineManagerProvider, Provider<UserManager> userManagerProvider, Provider<EventLogManager> eventLogManagerProvider) {  
      return new ProductDownloadService_MembersInjector(dataRepositoryProvider, offlineManagerProvider, userManagerProvider, eventLogManagerProvider);
  }

  @Override
  public void injectMembers(ProductDownloadService instance) {  
    // A null target is rejected with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The service reads these fields as soon as a start command is handled, so all four must be
    // set first.
    instance.dataRepository = dataRepositoryProvider.get();
    instance.offlineManager = offlineManagerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
  }
}
