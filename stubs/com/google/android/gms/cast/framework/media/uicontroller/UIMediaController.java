// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds views to the current session's playback on the receiver: a play/pause toggle, a seek bar
 * and the position and duration texts, refreshed every second until disposed.
 */
public class UIMediaController
{
  private final Activity activity;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Runnable> updates = new ArrayList<>();
  /**
   * Bound views refresh on this one-second timer, which looks up the current session on each pass;
   * the library updates them from session and RemoteMediaClient callbacks instead.
   */
  private final Runnable tick = new Runnable()
  {
    @Override
    public void run()
    {
      update();
      handler.postDelayed(this, 1000);
    }
  };

  public UIMediaController(Activity activity)
  {
    this.activity = activity;
  }

  /**
   * setPostRemoteMediaClientListener(listener): the app's listener needs no calls here.
   */
  public void a(RemoteMediaClient.Listener listener)
  {
  }

  /**
   * dispose().
   */
  public void g()
  {
    handler.removeCallbacks(tick);
    updates.clear();
  }

  /**
   * This stub ignores stopDrawable and hideViewWhenLoading and always hides the loading indicator,
   * whereas the library shows stopDrawable for live streams and can hide the toggle while loading.
   */
  public void bindImageViewToPlayPauseToggle(final ImageView view, final Drawable playDrawable,
                                             final Drawable pauseDrawable, Drawable stopDrawable,
                                             final View loadingIndicator, boolean hideViewWhenLoading)
  {
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (client() != null)
        {
          client().togglePlayback();
          update();
        }
      }
    });
    bind(new Runnable()
    {
      @Override
      public void run()
      {
        view.setImageDrawable(client() != null && client().isPlaying() ? pauseDrawable : playDrawable);
        if (loadingIndicator != null)
        {
          loadingIndicator.setVisibility(View.GONE);
        }
      }
    });
  }

  public void bindSeekBar(final SeekBar seekBar)
  {
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
    {
      @Override
      public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
      {
      }

      @Override
      public void onStartTrackingTouch(SeekBar bar)
      {
      }

      @Override
      public void onStopTrackingTouch(SeekBar bar)
      {
        if (client() != null)
        {
          client().seek(bar.getProgress());
        }
      }
    });
    bind(new Runnable()
    {
      @Override
      public void run()
      {
        if (client() != null)
        {
          seekBar.setMax((int) client().getStreamDuration());
          seekBar.setProgress((int) client().getApproximateStreamPosition());
        }
      }
    });
  }

  public void bindTextViewToStreamDuration(final TextView view)
  {
    bind(new Runnable()
    {
      @Override
      public void run()
      {
        view.setText(client() == null ? null : DateUtils.formatElapsedTime(client().getStreamDuration() / 1000));
      }
    });
  }

  /**
   * updateWhileScrubbing is ignored here, whereas in the library it decides whether the text
   * follows the seek bar while the user drags it.
   */
  public void bindTextViewToStreamPosition(final TextView view, boolean updateWhileScrubbing)
  {
    bind(new Runnable()
    {
      @Override
      public void run()
      {
        view.setText(client() == null ? null : DateUtils.formatElapsedTime(client().getApproximateStreamPosition() / 1000));
      }
    });
  }

  private RemoteMediaClient client()
  {
    CastSession session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();
    return session == null ? null : session.getRemoteMediaClient();
  }

  private void bind(Runnable update)
  {
    updates.add(update);
    update.run();
    if (updates.size() == 1)
    {
      handler.postDelayed(tick, 1000);
    }
  }

  private void update()
  {
    for (Runnable update : updates)
    {
      update.run();
    }
  }
}
