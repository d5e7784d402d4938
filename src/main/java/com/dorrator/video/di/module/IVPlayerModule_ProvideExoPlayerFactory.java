/*
 * Supplies ExoPlayer instances from IVPlayerModule.createExoPlayer, which constructs a new player
 * per call. Each get() on this factory therefore yields a separate ExoPlayer unless something
 * above it caches the result. A null result raises a NullPointerException.
 */
package com.dorrator.video.di.module;

import com.google.android.exoplayer.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IVPlayerModule_ProvideExoPlayerFactory
  implements Factory<ExoPlayer>
{
  private final IVPlayerModule module;
  
  public IVPlayerModule_ProvideExoPlayerFactory(IVPlayerModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  public static Factory<ExoPlayer> create(IVPlayerModule module)
  {
    return new IVPlayerModule_ProvideExoPlayerFactory(module);
  }
  
  @Override
  public ExoPlayer get()
  {
    return provideExoPlayer();
  }
  
  public ExoPlayer provideExoPlayer()
  {
    return Preconditions.checkNotNull(this.module.createExoPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
