// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A cast session; it has no remote media client since it never connects.
 */
public class CastSession extends Session
{
  public RemoteMediaClient getRemoteMediaClient()
  {
    return null;
  }
}
