package com.dorrator.video.events;

/**
 * Carries a connectivity flag; the constructor always overwrites its false default.
 */
public class NetworkConnectivityEvent
{
  public boolean connected = false;
  
  public NetworkConnectivityEvent(boolean connected)
  {
    this.connected = connected;
  }
}
