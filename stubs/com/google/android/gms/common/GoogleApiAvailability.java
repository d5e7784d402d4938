// Stand-in for Google Play services' GoogleApiAvailability (play-services-base); not the real library.
package com.google.android.gms.common;

import android.content.Context;

/**
 * Reports Google Play services as present, so the app's cast code runs against the cast stand-in.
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
    return ConnectionResult.SUCCESS;
  }
}
