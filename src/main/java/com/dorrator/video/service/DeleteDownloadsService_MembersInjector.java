/*
 * Fills the two injected fields of DeleteDownloadsService from their providers, calling get() once
 * per field each time injectMembers runs.
 */
package com.dorrator.video.service;

import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteDownloadsService_MembersInjector implements MembersInjector<DeleteDownloadsService> {
  private final Provider<OfflineManager> offlineManagerProvider;
  private final Provider<UserManager> userManagerProvider;

  public DeleteDownloadsService_MembersInjector(Provider<OfflineManager> offlineManagerProvider, Provider<UserManager> userManagerProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert offlineManagerProvider != null;
    this.offlineManagerProvider = offlineManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<DeleteDownloadsService> create(Provider<OfflineManager> offlineManagerProvider, Provider<UserManager> userManagerProvider) {  
      return new DeleteDownloadsService_MembersInjector(offlineManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(DeleteDownloadsService instance) {  
    // A null target is rejected with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of these writes does not matter, since neither field reads the other.
    instance.offlineManager = offlineManagerProvider.get();
    instance.userManager = userManagerProvider.get();
  }
}
