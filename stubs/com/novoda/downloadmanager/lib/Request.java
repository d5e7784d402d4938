// Stand-in for the Novoda download-manager library 0.3.x (com.novoda.downloadmanager); not the real library.
package com.novoda.downloadmanager.lib;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One download to enqueue: the http(s) URL, the headers sent with its GET, the title and the destination folder.
 * Every setter returns this request.
 */
public class Request
{

  final Uri uri;
  final Map<String, String> headers = new LinkedHashMap<>();
  CharSequence title;
  String mimeType;
  String bigPictureUrl;
  String dirType;
  String subPath;
  int notificationVisibility;
  String notificationExtra;
  String extraData;
  boolean alwaysResume;

  public Request(Uri uri)
  {
    String scheme = uri == null ? null : uri.getScheme();
    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
    {
      throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
    }
    this.uri = uri;
  }

  /**
   * addRequestHeader(header, value).
   */
  public Request b(String header, String value)
  {
    headers.put(header, value);
    return this;
  }

  /**
   * setTitle(title).
   */
  public Request a(CharSequence title)
  {
    this.title = title;
    return this;
  }

  /**
   * setMimeType(mimeType).
   */
  public Request b(String mimeType)
  {
    this.mimeType = mimeType;
    return this;
  }

  /**
   * setBigPictureUrl(url).
   */
  public Request a(String bigPictureUrl)
  {
    this.bigPictureUrl = bigPictureUrl;
    return this;
  }

  /**
   * setDestinationInExternalFilesDir(dirType, subPath): the file goes to the folder subPath inside the app's
   * external files folder of type dirType.
   */
  public Request a(String dirType, String subPath)
  {
    this.dirType = dirType;
    this.subPath = subPath;
    return this;
  }

  /**
   * setNotificationVisibility(visibility).
   */
  public Request a(int visibility)
  {
    this.notificationVisibility = visibility;
    return this;
  }

  /**
   * setNotificationExtra(extra).
   */
  public Request c(String extra)
  {
    this.notificationExtra = extra;
    return this;
  }

  /**
   * setExtraData(data).
   */
  public Request d(String data)
  {
    this.extraData = data;
    return this;
  }

  /**
   * alwaysAttemptResume().
   */
  public Request a()
  {
    this.alwaysResume = true;
    return this;
  }
}
