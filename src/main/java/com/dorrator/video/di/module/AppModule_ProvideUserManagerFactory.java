/*
 * Builds a UserManager from three dependencies, each drawn from its own provider at the moment
 * get() runs, and hands them to AppModule.provideUserManager. The constructor and create() take
 * the providers in the order account manager, preferences manager, data repository. The module
 * receives its arguments in that same order. A null from the module raises a NullPointerException
 * with the fixed message.
 */
package com.dorrator.video.di.module;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserManagerFactory
  implements Factory<UserManager>
{
  private final Provider<IVDataRepository> dataRepositoryProvider;
  private final AppModule module;
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
  private final Provider<UserAccountManager> userAccountManagerProvider;
  
  /**
   * Field order differs from parameter order, but only the assignments matter. Each provider must
   * be non-null, since get() dereferences all three.
   */
  public AppModule_ProvideUserManagerFactory(AppModule module, Provider<UserAccountManager> userAccountManagerProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<IVDataRepository> dataRepositoryProvider)
  {
    assert (module != null);
    this.module = module;
    assert (userAccountManagerProvider != null);
    this.userAccountManagerProvider = userAccountManagerProvider;
    assert (sharedPreferencesManagerProvider != null);
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    assert (dataRepositoryProvider != null);
    this.dataRepositoryProvider = dataRepositoryProvider;
  }
  
  public static Factory<UserManager> create(AppModule module, Provider<UserAccountManager> userAccountManagerProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<IVDataRepository> dataRepositoryProvider)
  {
    return new AppModule_ProvideUserManagerFactory(module, userAccountManagerProvider, sharedPreferencesManagerProvider, dataRepositoryProvider);
  }
  
  @Override
  public UserManager get()
  {
    return provideUserManager();
  }
  
  public UserManager provideUserManager()
  {
    // The three get() calls run left to right, so the account manager is resolved first, then the
    // preferences manager, then the repository.
    return Preconditions.checkNotNull(this.module.provideUserManager(this.userAccountManagerProvider.get(), this.sharedPreferencesManagerProvider.get(), this.dataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
