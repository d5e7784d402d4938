// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Playback on the receiver: it keeps the media it is given with its start position, follows play,
 * pause and seek on the clock (up to the media's duration), and reports progress to its progress
 * listeners on the main thread.
 */
public class RemoteMediaClient
{
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Listener> listeners = new ArrayList<>();
  private final Map<ProgressListener, Runnable> progressListeners = new HashMap<>();
  private MediaInfo mediaInfo;
  private long position;
  // Uptime at which playback last started at position; -1 while paused.
  private long playingSince = -1;

  public boolean addProgressListener(final ProgressListener listener, final long updateIntervalMs)
  {
    removeProgressListener(listener);
    Runnable update = new Runnable()
    {
      @Override
      public void run()
      {
        listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
        handler.postDelayed(this, updateIntervalMs);
      }
    };
    progressListeners.put(listener, update);
    handler.postDelayed(update, updateIntervalMs);
    return true;
  }

  public void removeProgressListener(ProgressListener listener)
  {
    Runnable update = progressListeners.remove(listener);
    if (update != null)
    {
      handler.removeCallbacks(update);
    }
  }

  /**
   * addListener(listener).
   */
  public void a(Listener listener)
  {
    if (!listeners.contains(listener))
    {
      listeners.add(listener);
    }
  }

  public void removeListener(Listener listener)
  {
    listeners.remove(listener);
  }

  public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition)
  {
    this.mediaInfo = mediaInfo;
    setState(playPosition, autoplay);
  }

  public MediaInfo getMediaInfo()
  {
    return mediaInfo;
  }

  public long getApproximateStreamPosition()
  {
    long at = playingSince < 0 ? position : position + SystemClock.uptimeMillis() - playingSince;
    long duration = getStreamDuration();
    return duration > 0 ? Math.min(at, duration) : at;
  }

  public long getStreamDuration()
  {
    return mediaInfo == null ? 0 : mediaInfo.getStreamDuration();
  }

  public boolean isPlaying()
  {
    return playingSince >= 0 && (getStreamDuration() <= 0 || getApproximateStreamPosition() < getStreamDuration());
  }

  public void togglePlayback()
  {
    setState(getApproximateStreamPosition(), !isPlaying() && mediaInfo != null);
  }

  public void pause()
  {
    setState(getApproximateStreamPosition(), false);
  }

  public void seek(long position)
  {
    setState(position, playingSince >= 0);
  }

  private void setState(long position, boolean playing)
  {
    this.position = position;
    playingSince = playing ? SystemClock.uptimeMillis() : -1;
    for (Listener listener : new ArrayList<>(listeners))
    {
      listener.a();
    }
  }

  /**
   * Receiver status callbacks, under the short names the app overrides.
   */
  public interface Listener
  {
    /**
     * onStatusUpdated.
     */
    void a();

    /**
     * onMetadataUpdated.
     */
    void b();

    /**
     * onQueueStatusUpdated.
     */
    void c();

    /**
     * onPreloadStatusUpdated.
     */
    void d();

    /**
     * onSendingRemoteMediaRequest.
     */
    void e();
  }

  /**
   * Playback progress on the receiver.
   */
  public interface ProgressListener
  {
    void onProgressUpdated(long progressMs, long durationMs);
  }
}
