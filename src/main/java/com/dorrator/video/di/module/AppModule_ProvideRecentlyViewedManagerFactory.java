package com.dorrator.video.di.module;

import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() fetches a UserManager from its provider and calls the module again;
 * this class caches nothing.
 */
public final class AppModule_ProvideRecentlyViewedManagerFactory
  implements Factory<RecentlyViewedManager>
{
  private final AppModule module;
  private final Provider<UserManager> userManagerProvider;
  
  public AppModule_ProvideRecentlyViewedManagerFactory(AppModule paramAppModule, Provider<UserManager> paramProvider)
  {
    // Asserts run only when assertions are enabled, so otherwise a null argument is stored
    // unchecked.
    assert (paramAppModule != null);
    this.module = paramAppModule;
    assert (paramProvider != null);
    this.userManagerProvider = paramProvider;
  }
  
  public static Factory<RecentlyViewedManager> create(AppModule paramAppModule, Provider<UserManager> paramProvider)
  {
    return new AppModule_ProvideRecentlyViewedManagerFactory(paramAppModule, paramProvider);
  }
  
  @Override
  public RecentlyViewedManager get()
  {
    return provideRecentlyViewedManager();
  }
  
  public RecentlyViewedManager provideRecentlyViewedManager()
  {
    return Preconditions.checkNotNull(this.module.provideRecentlyViewedManager(this.userManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
