/*
 * Supplies IVPlayerServiceConnection objects by calling
 * IVPlayerActivityModule.createServiceConnection. That method constructs a new connection each
 * time, so every get() returns a fresh connection tied to the module's activity. A null result
 * raises a NullPointerException with the fixed message.
 */
package com.dorrator.video.di.module;

import com.dorrator.video.service.IVPlayerServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IVPlayerActivityModule_ProvideServiceConnectionFactory
  implements Factory<IVPlayerServiceConnection>
{
  private final IVPlayerActivityModule module;
  
  public IVPlayerActivityModule_ProvideServiceConnectionFactory(IVPlayerActivityModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  public static Factory<IVPlayerServiceConnection> create(IVPlayerActivityModule module)
  {
    return new IVPlayerActivityModule_ProvideServiceConnectionFactory(module);
  }
  
  @Override
  public IVPlayerServiceConnection get()
  {
    return provideServiceConnection();
  }
  
  public IVPlayerServiceConnection provideServiceConnection()
  {
    // Delegates to createServiceConnection even though this method is named
    // provideServiceConnection.
    return Preconditions.checkNotNull(this.module.createServiceConnection(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
