package com.dorrator.video;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;

/**
 * The cast options the manifest names for the cast framework: sessions run the default media
 * receiver.
 */
public class CastOptionsProvider implements OptionsProvider
{
  @Override
  public CastOptions getCastOptions(Context context)
  {
    // The default media receiver needs no receiver app of its own. Changing this id moves every
    // cast session to that receiver.
    return new CastOptions.Builder()
        .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
        .build();
  }
}
