/*
 * Lets Dagger obtain a FavoritesManager by calling AppModule.provideFavoritesManager with the
 * UserManager taken from the stored provider. Each get() builds a new FavoritesManager.
 */
package com.dorrator.video.di.module;

import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFavoritesManagerFactory implements Factory<FavoritesManager> {
  private final AppModule module;
  private final Provider<UserManager> userManagerProvider;

  public AppModule_ProvideFavoritesManagerFactory(
      AppModule module, Provider<UserManager> userManagerProvider) {
    assert module != null;
    this.module = module;
    // Checked only with assertions enabled; otherwise a null provider fails in get().
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public FavoritesManager get() {
    // A null manager from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFavoritesManager(userManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesManager> create(
      AppModule module, Provider<UserManager> userManagerProvider) {
    return new AppModule_ProvideFavoritesManagerFactory(module, userManagerProvider);
  }
}
