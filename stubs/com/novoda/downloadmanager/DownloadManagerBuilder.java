// Stand-in for the Novoda download-manager library 0.3.x (com.novoda.downloadmanager); not the real library.
package com.novoda.downloadmanager;

import android.content.Context;

import com.novoda.downloadmanager.lib.DownloadManager;

/**
 * Builds the DownloadManager of a context; every manager built for the same application shares one store of downloads.
 */
public class DownloadManagerBuilder
{

  private final Context context;

  private DownloadManagerBuilder(Context context)
  {
    this.context = context;
  }

  /**
   * from(Context).
   */
  public static DownloadManagerBuilder a(Context context)
  {
    return new DownloadManagerBuilder(context);
  }

  /**
   * withVerboseLogging(): the stand-in logs nothing, so it only returns this builder.
   */
  public DownloadManagerBuilder a()
  {
    return this;
  }

  /**
   * build().
   */
  public DownloadManager b()
  {
    return new DownloadManager(context);
  }
}
