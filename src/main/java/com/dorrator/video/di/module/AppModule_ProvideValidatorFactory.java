/*
 * Supplies a Validator from AppModule.provideValidator, which takes no dependencies. The factory
 * therefore holds only the module, calls it again on every get() and turns a null result into a
 * NullPointerException with the fixed message.
 */
package com.dorrator.video.di.module;

import com.dorrator.video.utils.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideValidatorFactory
  implements Factory<Validator>
{
  private final AppModule module;
  
  public AppModule_ProvideValidatorFactory(AppModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  public static Factory<Validator> create(AppModule module)
  {
    return new AppModule_ProvideValidatorFactory(module);
  }
  
  @Override
  public Validator get()
  {
    return provideValidator();
  }
  
  public Validator provideValidator()
  {
    return Preconditions.checkNotNull(this.module.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
