/*
 * Holds one PlayerActivity and builds IVPlayerServiceConnection objects bound to it; each
 * createServiceConnection call makes a new connection for that same activity.
 */
package com.dorrator.video.di.module;

import com.dorrator.video.service.IVPlayerServiceConnection;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;

public class IVPlayerActivityModule
{
  private PlayerActivity activity;
  
  public IVPlayerActivityModule(PlayerActivity activity)
  {
    this.activity = activity;
  }
  
  IVPlayerServiceConnection createServiceConnection()
  {
    return new IVPlayerServiceConnection(this.activity);
  }
}
