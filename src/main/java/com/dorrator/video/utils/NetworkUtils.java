/*
 * Reports whether the device has an active network that is connected. isNetworkAvailable gives the
 * same answer as isConnected.
 */
package com.dorrator.video.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected active network.
 */
public final class NetworkUtils
{
  private NetworkUtils()
  {
  }

  public static boolean isConnected(Context context)
  {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getSystemService can return null, so a missing ConnectivityManager is handled the same way
    // as having no active network: the result is false.
    NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    return networkInfo != null && networkInfo.isConnected();
  }

  public static boolean isNetworkAvailable(Context context)
  {
    return isConnected(context);
  }
}
