// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

/**
 * Cast sessions of the app; none ever starts, so listeners are never called.
 */
public class SessionManager
{
  SessionManager()
  {
  }

  public CastSession getCurrentCastSession()
  {
    return null;
  }

  public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener,
                                                            Class<T> sessionClass)
  {
  }

  public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener,
                                                               Class<T> sessionClass)
  {
  }

  public void endCurrentSession(boolean stopCasting)
  {
  }
}
