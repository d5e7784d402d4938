/*
 * Keeps the playlist URL as a string and parses it into a Uri only when the player asks for its
 * source, passing it on with the context and user agent.
 */
package com.dorrator.video.media;

import android.content.Context;
import android.net.Uri;

/**
 * Supplies an HLS playlist URL to an {@link IVPlayer}.
 */
public class HlsRendererBuilder implements IVPlayer.RendererBuilder
{

  private final Context context;
  private final String userAgent;
  private final String url;

  public HlsRendererBuilder(Context context, String userAgent, String url)
  {
    this.context = context;
    this.userAgent = userAgent;
    this.url = url;
  }

  @Override
  public void buildRenderers(IVPlayer player)
  {
    player.onRenderers(context, Uri.parse(url), userAgent);
  }
}
