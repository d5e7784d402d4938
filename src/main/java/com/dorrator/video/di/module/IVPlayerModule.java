/*
 * Builds a new ExoPlayer on each call, with renderer count 4, a 1000 ms minimum buffer and a 5000
 * ms minimum rebuffer, and wraps a given ExoPlayer in an IVPlayer.
 */
package com.dorrator.video.di.module;

import com.google.android.exoplayer.ExoPlayer;
import com.dorrator.video.media.IVPlayer;

public class IVPlayerModule
{
  ExoPlayer createExoPlayer()
  {
    return ExoPlayer.Factory.newInstance(4, 1000, 5000);
  }
  
  IVPlayer createIVPlayer(ExoPlayer exoPlayer)
  {
    return new IVPlayer(exoPlayer);
  }
}
