package com.dorrator.video.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.championship.video.R;

/**
 * Opens customer support. The help-desk SDK's own screens are not available, so support is the
 * contact page, opened in the browser.
 */
public final class ZendeskUtil
{
  private ZendeskUtil()
  {
  }

  public static void showSupport(Activity activity)
  {
    // The contact URL comes from a string resource and is opened by whichever app handles VIEW for
    // it.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_contact_us)));
    try
    {
      activity.startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      // No browser on the device: nothing to open.
    }
  }
}
