// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

/**
 * The app-wide cast state; without Play services there is never a receiver or a session.
 */
public class CastContext
{
  private static CastContext sharedInstance;

  private final SessionManager sessionManager = new SessionManager();

  private CastContext()
  {
  }

  public static synchronized CastContext getSharedInstance(Context context)
  {
    if (sharedInstance == null)
    {
      sharedInstance = new CastContext();
    }
    return sharedInstance;
  }

  public SessionManager getSessionManager()
  {
    return sessionManager;
  }

  /**
   * registerLifecycleCallbacksBeforeIceCreamSandwich(activity, savedInstanceState): nothing to
   * track here.
   */
  public void a(FragmentActivity activity, Bundle savedInstanceState)
  {
  }

  /**
   * No receiver takes the volume keys, so they are never consumed.
   */
  public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event)
  {
    return false;
  }
}
