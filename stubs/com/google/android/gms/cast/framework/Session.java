// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

/**
 * A session with a receiver.
 */
public abstract class Session
{
  /**
   * isConnected().
   */
  public boolean g()
  {
    return false;
  }
}
