// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

/**
 * Session life-cycle callbacks, under the short names the app overrides.
 */
public interface SessionManagerListener<T extends Session>
{
  /**
   * onSessionStarting.
   */
  void a(T session);

  /**
   * onSessionStartFailed.
   */
  void a(T session, int error);

  /**
   * onSessionStarted.
   */
  void a(T session, String sessionId);

  /**
   * onSessionEnding.
   */
  void b(T session);

  /**
   * onSessionEnded.
   */
  void b(T session, int error);

  /**
   * onSessionResuming.
   */
  void b(T session, String sessionId);

  void onSessionResumed(T session, boolean wasSuspended);

  /**
   * onSessionResumeFailed.
   */
  void c(T session, int error);

  /**
   * onSessionSuspended.
   */
  void d(T session, int reason);
}
