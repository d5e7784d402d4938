/*
 * Assigns SVODHomeAdapter's injected user manager and data repository from two providers, calling
 * each provider's get once per injectMembers call.
 */
package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SVODHomeAdapter_MembersInjector
    implements MembersInjector<SVODHomeAdapter> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<IVDataRepository> dataRepositoryProvider;

  public SVODHomeAdapter_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider) {
    // These checks only take effect when Java assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public void injectMembers(SVODHomeAdapter instance) {
    // Rejects a null target before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment is why the adapter's two injected fields cannot be private.
    instance.userManager = userManagerProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<SVODHomeAdapter> create(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider) {
    return new SVODHomeAdapter_MembersInjector(userManagerProvider, dataRepositoryProvider);
  }
}
