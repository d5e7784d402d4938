package com.dorrator.video.media;

import android.content.Context;
import android.net.Uri;

/**
 * Supplies a single-file source (MP4, remote or local) to an {@link IVPlayer}.
 */
public class ExtractorRendererBuilder implements IVPlayer.RendererBuilder
{

  private final Context context;
  private final String userAgent;
  private final Uri uri;

  /**
   * Holds only its constructor arguments, so each prepare() hands the player the same source
   * again.
   */
  public ExtractorRendererBuilder(Context context, String userAgent, Uri uri)
  {
    this.context = context;
    this.userAgent = userAgent;
    this.uri = uri;
  }

  @Override
  public void buildRenderers(IVPlayer player)
  {
    // The Uri is passed on exactly as given to the constructor.
    player.onRenderers(context, uri, userAgent);
  }
}
