// Stand-in for Google Play services' cast MediaInfo (play-services-cast); not the real library.
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * Describes media for a receiver: its content URL and type, its duration and the app's custom
 * data.
 */
public class MediaInfo
{
  public static final int STREAM_TYPE_BUFFERED = 1;

  private final String contentId;
  private int streamType;
  private String contentType;
  private long streamDuration;
  private JSONObject customData;

  private MediaInfo(String contentId)
  {
    this.contentId = contentId;
  }

  public long getStreamDuration()
  {
    return streamDuration;
  }

  /**
   * getCustomData().
   */
  public JSONObject i()
  {
    return customData;
  }

  public static class Builder
  {
    private final MediaInfo mediaInfo;

    public Builder(String contentId)
    {
      mediaInfo = new MediaInfo(contentId);
    }

    public Builder setStreamType(int streamType)
    {
      mediaInfo.streamType = streamType;
      return this;
    }

    public Builder setContentType(String contentType)
    {
      mediaInfo.contentType = contentType;
      return this;
    }

    public Builder setStreamDuration(long streamDuration)
    {
      mediaInfo.streamDuration = streamDuration;
      return this;
    }

    public Builder setCustomData(JSONObject customData)
    {
      mediaInfo.customData = customData;
      return this;
    }

    public MediaInfo build()
    {
      return mediaInfo;
    }
  }
}
