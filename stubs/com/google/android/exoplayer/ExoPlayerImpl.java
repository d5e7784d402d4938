// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer); not the real library.
package com.google.android.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The plain player behind {@link ExoPlayer.Factory}. State changes that follow a call are reported
 * at once; preparation results and the end of playback arrive through a handler on the creating
 * thread's looper.
 */
final class ExoPlayerImpl implements ExoPlayer
{

  private final Handler eventHandler;
  private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

  private int playbackState = STATE_IDLE;
  private boolean playWhenReady;
  private long durationMs = UNKNOWN_TIME;
  /**
   * The position at the clock time positionTimeMs; it advances from there only while playing.
   */
  private long positionMs;
  private long positionTimeMs;
  /**
   * Raised by every prepare and stop, so that a probe finishing late is ignored.
   */
  private int preparation;

  private final Runnable endRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      positionMs = durationMs;
      positionTimeMs = SystemClock.elapsedRealtime();
      setState(STATE_ENDED);
    }
  };

  ExoPlayerImpl()
  {
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    eventHandler = new Handler(looper);
  }

  @Override
  public void addListener(Listener listener)
  {
    listeners.add(listener);
  }

  @Override
  public void removeListener(Listener listener)
  {
    listeners.remove(listener);
  }

  @Override
  public void prepare(Context context, final Uri uri, final String userAgent)
  {
    final int token = ++preparation;
    final Context appContext = context.getApplicationContext();
    eventHandler.removeCallbacks(endRunnable);
    durationMs = UNKNOWN_TIME;
    positionMs = 0;
    positionTimeMs = SystemClock.elapsedRealtime();
    setState(STATE_PREPARING);

    new Thread("ExoPlayerImpl:Prepare")
    {
      @Override
      public void run()
      {
        try
        {
          final long duration = SourceProbe.probeDurationMs(appContext, uri, userAgent);
          eventHandler.post(new Runnable()
          {
            @Override
            public void run()
            {
              onPrepared(token, duration);
            }
          });
        }
        catch (final IOException e)
        {
          eventHandler.post(new Runnable()
          {
            @Override
            public void run()
            {
              onPrepareFailed(token, e);
            }
          });
        }
      }
    }.start();
  }

  private void onPrepared(int token, long duration)
  {
    if (token != preparation)
    {
      return;
    }
    durationMs = duration;
    positionMs = getCurrentPosition();
    positionTimeMs = SystemClock.elapsedRealtime();
    setState(STATE_READY);
    scheduleEnd();
  }

  private void onPrepareFailed(int token, IOException e)
  {
    if (token != preparation)
    {
      return;
    }
    setState(STATE_IDLE);
    ExoPlaybackException error = new ExoPlaybackException(e);
    for (Listener listener : listeners)
    {
      listener.onPlayerError(error);
    }
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady)
  {
    if (this.playWhenReady == playWhenReady)
    {
      return;
    }
    positionMs = getCurrentPosition();
    positionTimeMs = SystemClock.elapsedRealtime();
    this.playWhenReady = playWhenReady;
    scheduleEnd();
    for (Listener listener : listeners)
    {
      listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
  }

  @Override
  public boolean getPlayWhenReady()
  {
    return playWhenReady;
  }

  @Override
  public int getPlaybackState()
  {
    return playbackState;
  }

  @Override
  public void seekTo(long positionMs)
  {
    long position = Math.max(0, positionMs);
    if (durationMs != UNKNOWN_TIME)
    {
      position = Math.min(position, durationMs);
    }
    this.positionMs = position;
    positionTimeMs = SystemClock.elapsedRealtime();
    if (playbackState == STATE_ENDED && (durationMs == UNKNOWN_TIME || position < durationMs))
    {
      setState(STATE_READY);
    }
    scheduleEnd();
  }

  @Override
  public void stop()
  {
    preparation++;
    eventHandler.removeCallbacks(endRunnable);
    positionMs = getCurrentPosition();
    positionTimeMs = SystemClock.elapsedRealtime();
    if (playbackState != STATE_IDLE)
    {
      setState(STATE_IDLE);
    }
  }

  @Override
  public long getDuration()
  {
    return durationMs;
  }

  @Override
  public long getCurrentPosition()
  {
    long position = positionMs;
    if (playWhenReady && playbackState == STATE_READY)
    {
      // Position is the clock time elapsed since positionTimeMs, counted only while playing and
      // READY, then capped at the duration: 2000 plus 1500 ms elapsed gives 3500. The real player
      // takes its position from the media being rendered.
      position += SystemClock.elapsedRealtime() - positionTimeMs;
    }
    if (durationMs != UNKNOWN_TIME)
    {
      position = Math.min(position, durationMs);
    }
    return position;
  }

  /**
   * Nothing is buffered ahead, so a prepared source counts as fully buffered.
   */
  @Override
  public int getBufferedPercentage()
  {
    return playbackState == STATE_READY || playbackState == STATE_ENDED ? 100 : 0;
  }

  private void scheduleEnd()
  {
    eventHandler.removeCallbacks(endRunnable);
    if (playWhenReady && playbackState == STATE_READY && durationMs != UNKNOWN_TIME)
    {
      // Playback ends when a timer fires after the remaining time, for example 10000 minus 3500
      // gives 6500 ms. The real player ends when its renderers reach the end of the media.
      eventHandler.postDelayed(endRunnable, Math.max(0, durationMs - getCurrentPosition()));
    }
  }

  private void setState(int state)
  {
    playbackState = state;
    for (Listener listener : listeners)
    {
      listener.onPlayerStateChanged(playWhenReady, state);
    }
  }
}
