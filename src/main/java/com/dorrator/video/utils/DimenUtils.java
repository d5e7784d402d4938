package com.dorrator.video.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the given context's display.
 */
public final class DimenUtils
{
  private DimenUtils()
  {
  }

  public static int dpToPx(Context context, float dp)
  {
    // Rounds to the nearest pixel: 1.5 dp at density 1.5 is 2.25, giving 2 px.
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
