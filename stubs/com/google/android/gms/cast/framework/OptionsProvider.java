// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Implemented by the app and named in its manifest; gives CastContext the app's cast options.
 */
public interface OptionsProvider
{
  CastOptions getCastOptions(Context context);
}
