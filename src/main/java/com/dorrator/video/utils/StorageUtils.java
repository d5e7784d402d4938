package com.dorrator.video.utils;

import android.os.Environment;

import com.dorrator.video.IVApplication;

import java.io.File;

/**
 * Free space where downloads are stored: the app's external movies folder, or its internal files
 * folder when external storage is not available.
 */
public final class StorageUtils
{
  private static final long BYTES_PER_MB = 1024L * 1024L;

  private StorageUtils()
  {
  }

  public static long getAvailableStorageInMb()
  {
    IVApplication application = IVApplication.getInstance();
    // This is null when external storage is unavailable, and the internal files folder is used
    // instead.
    File directory = application.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    if (directory == null)
    {
      directory = application.getFilesDir();
    }
    // Integer division drops partial megabytes, so 1.5 MB usable reports 1.
    return directory.getUsableSpace() / BYTES_PER_MB;
  }
}
