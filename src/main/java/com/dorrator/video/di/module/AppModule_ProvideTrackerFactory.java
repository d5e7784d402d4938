/*
 * Supplies the analytics Tracker by passing the IVApplication from its provider to
 * AppModule.provideTracker. get() and provideTracker() do the same work, and a null Tracker from
 * the module becomes a NullPointerException.
 */
package com.dorrator.video.di.module;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.video.IVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTrackerFactory
  implements Factory<Tracker>
{
  private final AppModule module;
  private final Provider<IVApplication> applicationProvider;
  
  public AppModule_ProvideTrackerFactory(AppModule module, Provider<IVApplication> applicationProvider)
  {
    assert (module != null);
    this.module = module;
    assert (applicationProvider != null);
    this.applicationProvider = applicationProvider;
  }
  
  public static Factory<Tracker> create(AppModule module, Provider<IVApplication> applicationProvider)
  {
    return new AppModule_ProvideTrackerFactory(module, applicationProvider);
  }
  
  @Override
  public Tracker get()
  {
    return provideTracker();
  }
  
  public Tracker provideTracker()
  {
    // Nothing is cached, so whether callers share one Tracker depends on the module and on any
    // scoping around this factory.
    return Preconditions.checkNotNull(module.provideTracker(this.applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
