// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

/**
 * Controls playback on the receiver; without a receiver it only remembers the media last loaded.
 */
public class RemoteMediaClient
{
  private MediaInfo mediaInfo;

  public boolean addProgressListener(ProgressListener listener, long updateIntervalMs)
  {
    return true;
  }

  public void removeProgressListener(ProgressListener listener)
  {
  }

  /**
   * addListener(listener).
   */
  public void a(Listener listener)
  {
  }

  public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition)
  {
    this.mediaInfo = mediaInfo;
  }

  public MediaInfo getMediaInfo()
  {
    return mediaInfo;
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
