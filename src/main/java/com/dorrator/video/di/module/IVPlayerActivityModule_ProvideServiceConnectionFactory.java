package com.dorrator.video.di.module;

import com.dorrator.video.service.IVPlayerServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory. Every get() gives a new IVPlayerServiceConnection, because
 * createServiceConnection constructs one per call.
 */
public final class IVPlayerActivityModule_ProvideServiceConnectionFactory
  implements Factory<IVPlayerServiceConnection>
{
  private final IVPlayerActivityModule module;
  
  public IVPlayerActivityModule_ProvideServiceConnectionFactory(IVPlayerActivityModule paramIVPlayerActivityModule)
  {
    // This check runs only when assertions are enabled.
    assert (paramIVPlayerActivityModule != null);
    this.module = paramIVPlayerActivityModule;
  }
  
  public static Factory<IVPlayerServiceConnection> create(IVPlayerActivityModule paramIVPlayerActivityModule)
  {
    return new IVPlayerActivityModule_ProvideServiceConnectionFactory(paramIVPlayerActivityModule);
  }
  
  @Override
  public IVPlayerServiceConnection get()
  {
    return provideServiceConnection();
  }
  
  public IVPlayerServiceConnection provideServiceConnection()
  {
    return Preconditions.checkNotNull(this.module.createServiceConnection(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
