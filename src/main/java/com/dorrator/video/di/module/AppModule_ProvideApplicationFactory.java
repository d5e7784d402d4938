/*
 * Lets Dagger obtain the application by calling AppModule.provideApplication, which returns the
 * instance the module was constructed with.
 */
package com.dorrator.video.di.module;

import com.dorrator.video.IVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<IVApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IVApplication get() {
    // The module returns whatever it was given, so a null application becomes a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IVApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
