/*
 * Lets Dagger obtain the "ACCOUNT_TYPE" string by calling AppModule.provideAccountType, which
 * needs no dependencies.
 */
package com.dorrator.video.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAccountTypeFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideAccountTypeFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // A null return would raise NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAccountType(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new AppModule_ProvideAccountTypeFactory(module);
  }
}
