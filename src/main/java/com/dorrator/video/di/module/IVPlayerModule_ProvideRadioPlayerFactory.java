package com.dorrator.video.di.module;

import com.google.android.exoplayer.ExoPlayer;
import com.dorrator.video.media.IVPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for IVPlayer. Each get() takes an ExoPlayer from its provider and wraps it in a
 * new IVPlayer.
 */
public final class IVPlayerModule_ProvideRadioPlayerFactory
  implements Factory<IVPlayer>
{
  private final Provider<ExoPlayer> exoPlayerProvider;
  private final IVPlayerModule module;
  
  public IVPlayerModule_ProvideRadioPlayerFactory(IVPlayerModule paramIVPlayerModule, Provider<ExoPlayer> paramProvider)
  {
    assert (paramIVPlayerModule != null);
    this.module = paramIVPlayerModule;
    assert (paramProvider != null);
    this.exoPlayerProvider = paramProvider;
  }
  
  public static Factory<IVPlayer> create(IVPlayerModule paramIVPlayerModule, Provider<ExoPlayer> paramProvider)
  {
    return new IVPlayerModule_ProvideRadioPlayerFactory(paramIVPlayerModule, paramProvider);
  }
  
  @Override
  public IVPlayer get()
  {
    return provideRadioPlayer();
  }
  
  public IVPlayer provideRadioPlayer()
  {
    // The ExoPlayer is resolved before the module call. A null IVPlayer throws
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.createIVPlayer(this.exoPlayerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
