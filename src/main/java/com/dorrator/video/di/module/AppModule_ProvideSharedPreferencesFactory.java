/*
 * Supplies SharedPreferences by handing the IVApplication from its provider to
 * AppModule.provideSharedPreferences on every get(). A null from the module becomes a
 * NullPointerException with the fixed message instead of a null injection.
 */
package com.dorrator.video.di.module;

import android.content.SharedPreferences;

import com.dorrator.video.IVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferencesFactory
  implements Factory<SharedPreferences>
{
  private final Provider<IVApplication> applicationProvider;
  private final AppModule module;
  
  public AppModule_ProvideSharedPreferencesFactory(AppModule module, Provider<IVApplication> applicationProvider)
  {
    assert (module != null);
    this.module = module;
    assert (applicationProvider != null);
    this.applicationProvider = applicationProvider;
  }
  
  public static Factory<SharedPreferences> create(AppModule module, Provider<IVApplication> applicationProvider)
  {
    return new AppModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }
  
  @Override
  public SharedPreferences get()
  {
    return provideSharedPreferences();
  }
  
  public SharedPreferences provideSharedPreferences()
  {
    // The application is resolved here, not in the constructor, so each get() sees whatever that
    // provider returns at call time.
    return Preconditions.checkNotNull(this.module.provideSharedPreferences(this.applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
