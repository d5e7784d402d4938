// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer); not the real library.
package com.google.android.exoplayer;

import android.content.Context;
import android.net.Uri;

/**
 * A plain media player: it reads the source's duration but decodes nothing, so no renderer is
 * built. Its position follows the clock while playing and it ends at a known duration.
 */
public interface ExoPlayer
{

  int STATE_IDLE = 1;
  int STATE_PREPARING = 2;
  int STATE_BUFFERING = 3;
  int STATE_READY = 4;
  int STATE_ENDED = 5;

  /**
   * A duration or position that is not known.
   */
  long UNKNOWN_TIME = -1;

  /**
   * Builds players.
   */
  final class Factory
  {

    private Factory()
    {
    }

    /**
     * The counts and buffer sizes are accepted as the real factory takes them; nothing is buffered.
     */
    public static ExoPlayer newInstance(int rendererCount, int minBufferMs, int minRebufferMs)
    {
      return new ExoPlayerImpl();
    }
  }

  /**
   * Receives the player's events on the thread that created the player.
   */
  interface Listener
  {

    /**
     * The real ExoPlayer 1.x Listener also declares onPlayWhenReadyCommitted(); this stub leaves
     * it out.
     */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerError(ExoPlaybackException error);
  }

  void addListener(Listener listener);

  void removeListener(Listener listener);

  /**
   * Opens the source in the background to read its duration (HLS playlist or MP4 header): the state
   * goes to PREPARING, then READY, or to IDLE with an error when the source cannot be read.
   */
  void prepare(Context context, Uri uri, String userAgent);

  void setPlayWhenReady(boolean playWhenReady);

  boolean getPlayWhenReady();

  int getPlaybackState();

  void seekTo(long positionMs);

  void stop();

  long getDuration();

  long getCurrentPosition();

  int getBufferedPercentage();
}
