// Stand-in for Google Play services' cast CastMediaControlIntent (play-services-cast); not the real library.
package com.google.android.gms.cast;

/**
 * Names the receiver applications a session can run.
 */
public final class CastMediaControlIntent
{
  public static final String DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845";

  private CastMediaControlIntent()
  {
  }
}
