/*
 * Supplies an IVPlayer by first drawing an ExoPlayer from its provider and then passing it to
 * IVPlayerModule.createIVPlayer. Whether two IVPlayers share one ExoPlayer is decided by that
 * provider, not here. A null IVPlayer raises a NullPointerException with the fixed message.
 */
package com.dorrator.video.di.module;

import com.google.android.exoplayer.ExoPlayer;
import com.dorrator.video.media.IVPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IVPlayerModule_ProvideRadioPlayerFactory
  implements Factory<IVPlayer>
{
  private final Provider<ExoPlayer> exoPlayerProvider;
  private final IVPlayerModule module;
  
  public IVPlayerModule_ProvideRadioPlayerFactory(IVPlayerModule module, Provider<ExoPlayer> exoPlayerProvider)
  {
    assert (module != null);
    this.module = module;
    assert (exoPlayerProvider != null);
    this.exoPlayerProvider = exoPlayerProvider;
  }
  
  public static Factory<IVPlayer> create(IVPlayerModule module, Provider<ExoPlayer> exoPlayerProvider)
  {
    return new IVPlayerModule_ProvideRadioPlayerFactory(module, exoPlayerProvider);
  }
  
  @Override
  public IVPlayer get()
  {
    return provideRadioPlayer();
  }
  
  public IVPlayer provideRadioPlayer()
  {
    return Preconditions.checkNotNull(this.module.createIVPlayer(this.exoPlayerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
