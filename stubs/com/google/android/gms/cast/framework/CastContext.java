// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

/**
 * The app-wide cast state, one per application: it reads the app's cast options from the options
 * provider that the manifest names, and holds the session manager.
 */
public class CastContext
{
  private static final String OPTIONS_PROVIDER_CLASS_NAME = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

  private static CastContext sharedInstance;

  private final Context context;
  private final CastOptions castOptions;
  private final SessionManager sessionManager = new SessionManager();

  private CastContext(Context context, CastOptions castOptions)
  {
    this.context = context;
    this.castOptions = castOptions;
  }

  /**
   * Throws IllegalStateException when the manifest names no usable options provider.
   */
  public static synchronized CastContext getSharedInstance(Context context)
  {
    Context application = context.getApplicationContext();
    // The library builds one instance per process, while this stub builds a new one when called
    // with a different application context.
    if (sharedInstance == null || sharedInstance.context != application)
    {
      try
      {
        Bundle metaData = application.getPackageManager()
            .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String providerName = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME);
        if (providerName == null)
        {
          throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_CLASS_NAME);
        }
        OptionsProvider provider = (OptionsProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
        sharedInstance = new CastContext(application, provider.getCastOptions(application));
      }
      catch (ReflectiveOperationException | PackageManager.NameNotFoundException | ClassCastException e)
      {
        throw new IllegalStateException("Cannot read the cast options provider", e);
      }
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
   * The volume keys stay with the device: the stand-in receiver has no volume.
   */
  public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event)
  {
    return false;
  }
}
