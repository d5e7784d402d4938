// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

/**
 * A session with a receiver.
 */
public abstract class Session
{
  private boolean connected;

  /**
   * isConnected().
   */
  public boolean g()
  {
    return connected;
  }

  void connect()
  {
    connected = true;
  }

  void disconnect(boolean stopCasting)
  {
    connected = false;
  }
}
