/*
 * Lets Dagger obtain an OfflineManager by calling AppModule.provideOfflineManager with the
 * application taken from the stored provider. Each get() builds a new OfflineManager.
 */
package com.dorrator.video.di.module;

import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.OfflineManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOfflineManagerFactory implements Factory<OfflineManager> {
  private final AppModule module;
  private final Provider<IVApplication> applicationProvider;

  public AppModule_ProvideOfflineManagerFactory(
          AppModule module, Provider<IVApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; a null provider otherwise fails in get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OfflineManager get() {
    // The application is fetched on each call; a null manager raises NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
            module.provideOfflineManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineManager> create(
          AppModule module, Provider<IVApplication> applicationProvider) {
    return new AppModule_ProvideOfflineManagerFactory(module, applicationProvider);
  }
}
