// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer); not the real library.
package com.google.android.exoplayer;

/**
 * Thrown when playback fails; here only when the source cannot be read.
 */
public final class ExoPlaybackException extends Exception
{

  public ExoPlaybackException(Throwable cause)
  {
    super(cause);
  }
}
