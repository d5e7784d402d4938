// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cast sessions of the app. No receiver is around, so a session starts only when a caller starts
 * one here, as a receiver device would; the listeners then hear its start and its end.
 */
public class SessionManager
{
  private final Map<SessionManagerListener<?>, Class<?>> listeners = new LinkedHashMap<>();
  private CastSession currentSession;
  private int sessionCount;

  SessionManager()
  {
  }

  public CastSession getCurrentCastSession()
  {
    return currentSession;
  }

  public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener,
                                                            Class<T> sessionClass)
  {
    // This stub has no null check, so a null listener fails only when a session starts, while the
    // library throws at once.
    listeners.put(listener, sessionClass);
  }

  public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener,
                                                               Class<T> sessionClass)
  {
    listeners.remove(listener);
  }

  /**
   * A receiver joins: ends the current session, then starts and connects a new one.
   */
  public CastSession startSession()
  {
    endCurrentSession(false);
    CastSession session = new CastSession();
    for (SessionManagerListener<CastSession> listener : listenersOf(session))
    {
      listener.a(session);
    }
    session.connect();
    currentSession = session;
    String sessionId = "session-" + (++sessionCount);
    for (SessionManagerListener<CastSession> listener : listenersOf(session))
    {
      listener.a(session, sessionId);
    }
    return session;
  }

  /**
   * Ends the current session, if any; stopCasting also stops playback on the receiver.
   */
  public void endCurrentSession(boolean stopCasting)
  {
    CastSession session = currentSession;
    if (session == null)
    {
      return;
    }
    for (SessionManagerListener<CastSession> listener : listenersOf(session))
    {
      listener.b(session);
    }
    session.disconnect(stopCasting);
    currentSession = null;
    for (SessionManagerListener<CastSession> listener : listenersOf(session))
    {
      listener.b(session, 0);
    }
  }

  @SuppressWarnings("unchecked")
  private List<SessionManagerListener<CastSession>> listenersOf(CastSession session)
  {
    List<SessionManagerListener<CastSession>> found = new ArrayList<>();
    for (Map.Entry<SessionManagerListener<?>, Class<?>> entry : listeners.entrySet())
    {
      if (entry.getValue().isInstance(session))
      {
        found.add((SessionManagerListener<CastSession>) entry.getKey());
      }
    }
    return found;
  }
}
