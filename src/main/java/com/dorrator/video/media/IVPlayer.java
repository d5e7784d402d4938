package com.dorrator.video.media;

import android.content.Context;
import android.net.Uri;
import android.widget.MediaController;

import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.EventLogManager;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Wraps an {@link ExoPlayer}: a {@link RendererBuilder} supplies the source, listeners get the
 * player's state, and every span of continuous playback is reported as a view segment.
 */
public class IVPlayer implements ExoPlayer.Listener
{

  /**
   * Hands a source to the player on {@link #prepare()}.
   */
  public interface RendererBuilder
  {
    void buildRenderers(IVPlayer player);
  }

  public interface Listener
  {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerError(Exception e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
  }

  /**
   * Receives each watched range, positions in milliseconds.
   */
  public interface LogViewSegmentListener
  {
    void onLogViewSegment(long viewStartedInMillis, long viewEndedInMillis);
  }

  /**
   * Assigned directly by the injector, so it must stay non-private.
   */
  @Inject
  EventLogManager eventLogManager;

  private final ExoPlayer player;
  private final PlayerControl playerControl;
  /**
   * Copy-on-write lets a listener add or remove listeners during a callback; the loop in progress
   * keeps its snapshot.
   */
  private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
  private LogViewSegmentListener logViewSegmentListener;
  private RendererBuilder rendererBuilder;

  /**
   * Start of the open view segment, or -1 when none is open.
   */
  private long segmentStartMs = -1;
  /**
   * True between the start and the end of a seek-bar drag; while true no segment opens.
   */
  private boolean seekTracking;

  public IVPlayer(ExoPlayer player)
  {
    this.player = player;
    this.playerControl = new PlayerControl();
    // Registered before injection, so player callbacks can arrive from here on.
    player.addListener(this);
    IVApplication.getInstance().getComponent().injectIVPlayer(this);
  }

  public void addListener(Listener listener)
  {
    listeners.add(listener);
  }

  public void removeListener(Listener listener)
  {
    listeners.remove(listener);
  }

  public void setLogViewSegmentListener(LogViewSegmentListener listener)
  {
    this.logViewSegmentListener = listener;
  }

  public void setRendererBuilder(RendererBuilder rendererBuilder)
  {
    this.rendererBuilder = rendererBuilder;
  }

  /**
   * Closes the current segment, stops the previous source and asks the builder for the new one.
   */
  public void prepare()
  {
    // The segment is closed before stop() so its end is read as a position in the old source.
    closeSegment();
    player.stop();
    // setRendererBuilder must come first; a null builder throws here.
    rendererBuilder.buildRenderers(this);
  }

  /**
   * Called by a {@link RendererBuilder} with the source to play.
   */
  public void onRenderers(Context context, Uri contentUri, String userAgent)
  {
    player.prepare(context, contentUri, userAgent);
  }

  public void setPlayWhenReady(boolean playWhenReady)
  {
    player.setPlayWhenReady(playWhenReady);
  }

  /**
   * Playing again after the end starts over from the beginning.
   */
  public void play()
  {
    // Without the seek, playing again at the end would stay at the end.
    if (player.getPlaybackState() == ExoPlayer.STATE_ENDED)
    {
      player.seekTo(0);
    }
    player.setPlayWhenReady(true);
  }

  public void pause()
  {
    player.setPlayWhenReady(false);
  }

  public long getCurrentPosition()
  {
    return player.getCurrentPosition();
  }

  /**
   * The duration in milliseconds, or ExoPlayer.UNKNOWN_TIME.
   */
  public long getDuration()
  {
    return player.getDuration();
  }

  public int getPlaybackState()
  {
    return player.getPlaybackState();
  }

  /**
   * With logSegment, the range watched before the seek is reported and a new one starts at the
   * target.
   */
  public void seekTo(int positionMs, boolean logSegment)
  {
    if (logSegment)
    {
      // Without logSegment an open segment stays open across the jump: opened at 10000, seek to
      // 60000, closed at 65000 reports 10000–65000.
      closeSegment();
    }
    player.seekTo(positionMs);
    openSegment();
  }

  /**
   * Called when the user starts and again when they stop dragging the seek bar; no time is counted
   * as watched while dragging.
   */
  public void onSeekTrackingChanged()
  {
    // Relies on start and stop calls coming in pairs; a lone call inverts the meaning of every
    // later one.
    seekTracking = !seekTracking;
    if (seekTracking)
    {
      closeSegment();
    }
    else
    {
      openSegment();
    }
  }

  /**
   * Reports the range watched so far and, while playing, starts a new one at the current position.
   */
  public void logViewSegment()
  {
    closeSegment();
    openSegment();
  }

  public MediaController.MediaPlayerControl getPlayerControl()
  {
    return playerControl;
  }

  private boolean isPlaying()
  {
    int state = player.getPlaybackState();
    // Buffering counts as playing, so stalls inside a segment are reported as watched time.
    return player.getPlayWhenReady()
        && (state == ExoPlayer.STATE_READY || state == ExoPlayer.STATE_BUFFERING);
  }

  private void openSegment()
  {
    // Opens nothing if a segment is already open, so repeated calls keep the first start.
    if (segmentStartMs < 0 && !seekTracking && isPlaying())
    {
      segmentStartMs = player.getCurrentPosition();
    }
  }

  private void closeSegment()
  {
    if (segmentStartMs >= 0)
    {
      long start = segmentStartMs;
      // Cleared before the listener runs, so a nested close from the listener reports nothing
      // twice.
      segmentStartMs = -1;
      if (logViewSegmentListener != null)
      {
        // Started at 12000 and now at 47500 reports (12000, 47500); after a backward seek the end
        // can be less than the start.
        logViewSegmentListener.onLogViewSegment(start, player.getCurrentPosition());
      }
    }
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
  {
    if (isPlaying())
    {
      openSegment();
    }
    else
    {
      closeSegment();
    }
    // Listeners are told only after the segment bookkeeping for the new state is done.
    for (Listener listener : listeners)
    {
      listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
  }

  @Override
  public void onPlayerError(ExoPlaybackException error)
  {
    closeSegment();
    for (Listener listener : listeners)
    {
      listener.onPlayerError(error);
    }
  }

  /**
   * The controls' view of the player; positions are whole milliseconds and 0 while unknown.
   */
  private class PlayerControl implements MediaController.MediaPlayerControl
  {

    @Override
    public void start()
    {
      play();
    }

    @Override
    public void pause()
    {
      IVPlayer.this.pause();
    }

    @Override
    public int getDuration()
    {
      long duration = player.getDuration();
      // Above Integer.MAX_VALUE ms, about 24.8 days, the int cast wraps.
      return duration == ExoPlayer.UNKNOWN_TIME ? 0 : (int) duration;
    }

    @Override
    public int getCurrentPosition()
    {
      return (int) player.getCurrentPosition();
    }

    @Override
    public void seekTo(int positionMs)
    {
      IVPlayer.this.seekTo(positionMs, true);
    }

    @Override
    public boolean isPlaying()
    {
      return IVPlayer.this.isPlaying();
    }

    @Override
    public int getBufferPercentage()
    {
      return player.getBufferedPercentage();
    }

    @Override
    public boolean canPause()
    {
      return true;
    }

    @Override
    public boolean canSeekBackward()
    {
      return true;
    }

    @Override
    public boolean canSeekForward()
    {
      return true;
    }

    @Override
    public int getAudioSessionId()
    {
      return 0;
    }
  }
}
