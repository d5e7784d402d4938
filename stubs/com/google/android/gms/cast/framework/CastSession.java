// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A cast session; while connected it has a remote media client for the receiver's playback.
 */
public class CastSession extends Session
{
  private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

  public RemoteMediaClient getRemoteMediaClient()
  {
    return g() ? remoteMediaClient : null;
  }

  @Override
  void disconnect(boolean stopCasting)
  {
    if (stopCasting)
    {
      // This stub only pauses, while the library stops the receiver app.
      remoteMediaClient.pause();
    }
    super.disconnect(stopCasting);
  }
}
