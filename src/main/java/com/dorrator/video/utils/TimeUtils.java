package com.dorrator.video.utils;

import java.util.Locale;

/**
 * Formats play times.
 */
public final class TimeUtils
{
  private TimeUtils()
  {
  }

  /**
   * Formats milliseconds as h:mm:ss, or m:ss under an hour (e.g. 90000 gives "1:30").
   */
  public static String formatDuration(long ms)
  {
    // Negative input gives "0:00" and sub-second remainders are dropped, so 3661999 ms gives
    // "1:01:01".
    long totalSeconds = Math.max(0, ms) / 1000;
    long hours = totalSeconds / 3600;
    long minutes = (totalSeconds % 3600) / 60;
    long seconds = totalSeconds % 60;
    if (hours > 0)
    {
      return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
    }
    return String.format(Locale.US, "%d:%02d", minutes, seconds);
  }
}
