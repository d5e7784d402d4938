package com.dorrator.video.di.module;

import com.dorrator.video.utils.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory with no dependencies. Each get() calls provideValidator on the module again.
 */
public final class AppModule_ProvideValidatorFactory
  implements Factory<Validator>
{
  private final AppModule module;
  
  public AppModule_ProvideValidatorFactory(AppModule paramAppModule)
  {
    assert (paramAppModule != null);
    this.module = paramAppModule;
  }
  
  public static Factory<Validator> create(AppModule paramAppModule)
  {
    return new AppModule_ProvideValidatorFactory(paramAppModule);
  }
  
  @Override
  public Validator get()
  {
    return provideValidator();
  }
  
  public Validator provideValidator()
  {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(this.module.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
