// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Binds views to the receiver's playback; with no receiver the views are left as they are.
 */
public class UIMediaController
{
  public UIMediaController(Activity activity)
  {
  }

  /**
   * setPostRemoteMediaClientListener(listener).
   */
  public void a(RemoteMediaClient.Listener listener)
  {
  }

  /**
   * dispose().
   */
  public void g()
  {
  }

  public void bindImageViewToPlayPauseToggle(ImageView view, Drawable playDrawable,
                                             Drawable pauseDrawable, Drawable stopDrawable,
                                             View loadingIndicator, boolean hideViewWhenLoading)
  {
  }

  public void bindSeekBar(SeekBar seekBar)
  {
  }

  public void bindTextViewToStreamDuration(TextView view)
  {
  }

  public void bindTextViewToStreamPosition(TextView view, boolean updateWhileScrubbing)
  {
  }
}
