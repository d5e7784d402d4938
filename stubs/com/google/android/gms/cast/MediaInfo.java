// Stand-in for Google Play services' cast MediaInfo (play-services-cast); not the real library.
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * Describes media on a receiver; nothing is ever cast here, so it carries no custom data.
 */
public class MediaInfo
{
  /**
   * getCustomData().
   */
  public JSONObject i()
  {
    return null;
  }
}
