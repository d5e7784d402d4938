// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer); not the real library.
package com.google.android.exoplayer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Miscellaneous utility methods.
 */
public final class Util
{

  private Util()
  {
  }

  /**
   * Returns "appName/versionName (Linux;Android release) ExoPlayerLib/1.5.x"; the version name is
   * "?" when the package is not found.
   */
  public static String getUserAgent(Context context, String applicationName)
  {
    String versionName;
    try
    {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionName = info.versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      versionName = "?";
    }
    // The library appends its real version, not this text.
    return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/1.5.x";
  }
}
