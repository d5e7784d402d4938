/*
 * Supplies RecentlyViewedManager instances. Each get() pulls a UserManager from its provider and
 * passes it to AppModule.provideRecentlyViewedManager, and a null result is rejected. Nothing is
 * cached here, so every get() calls the module again.
 */
package com.dorrator.video.di.module;

import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRecentlyViewedManagerFactory
  implements Factory<RecentlyViewedManager>
{
  private final AppModule module;
  private final Provider<UserManager> userManagerProvider;
  
  public AppModule_ProvideRecentlyViewedManagerFactory(AppModule module, Provider<UserManager> userManagerProvider)
  {
    // These asserts check only when assertions are enabled; otherwise a null argument is stored
    // and fails on first use.
    assert (module != null);
    this.module = module;
    assert (userManagerProvider != null);
    this.userManagerProvider = userManagerProvider;
  }
  
  public static Factory<RecentlyViewedManager> create(AppModule module, Provider<UserManager> userManagerProvider)
  {
    return new AppModule_ProvideRecentlyViewedManagerFactory(module, userManagerProvider);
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
