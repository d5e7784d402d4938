// Stand-in for Google Play services' GoogleApiAvailability (play-services-base); not the real library.
package com.google.android.gms.common;

import android.content.Context;

/**
 * Reports Google Play services as missing, so the app runs without its services (no casting).
 */
public class GoogleApiAvailability
{
  private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance()
  {
    return INSTANCE;
  }

  public int isGooglePlayServicesAvailable(Context context)
  {
    return ConnectionResult.SERVICE_MISSING;
  }
}
