// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer); not the real library.
package com.google.android.exoplayer;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Opens a source and reads its duration without decoding it: the sum of an HLS media playlist's
 * segment durations (the first variant of a master playlist), or the movie header of an MP4 file.
 * A source that opens but is neither, or a live playlist, has an unknown duration.
 */
final class SourceProbe
{

  private static final String HLS_TAG = "#EXTM3U";

  private SourceProbe()
  {
  }

  static long probeDurationMs(Context context, Uri uri, String userAgent) throws IOException
  {
    InputStream in = new BufferedInputStream(open(context, uri, userAgent));
    try
    {
      in.mark(HLS_TAG.length());
      byte[] head = new byte[HLS_TAG.length()];
      int read = readUpTo(in, head);
      in.reset();
      if (read == head.length && HLS_TAG.equals(new String(head, StandardCharsets.US_ASCII)))
      {
        return readPlaylistDurationMs(context, uri, userAgent, in, true);
      }
      return readMp4DurationMs(new DataInputStream(in));
    }
    finally
    {
      in.close();
    }
  }

  private static InputStream open(Context context, Uri uri, String userAgent) throws IOException
  {
    String scheme = uri.getScheme();
    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
    {
      HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
      connection.setRequestProperty("User-Agent", userAgent);
      connection.setConnectTimeout(8000);
      connection.setReadTimeout(8000);
      int code = connection.getResponseCode();
      if (code >= 400)
      {
        connection.disconnect();
        throw new IOException("HTTP " + code + " for " + uri);
      }
      return connection.getInputStream();
    }
    InputStream in = context.getContentResolver().openInputStream(uri);
    if (in == null)
    {
      throw new IOException("Cannot open " + uri);
    }
    return in;
  }

  private static long readPlaylistDurationMs(Context context, Uri uri, String userAgent, InputStream in, boolean followVariant) throws IOException
  {
    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    double seconds = 0;
    boolean variantNext = false;
    boolean ended = false;
    String line;
    while ((line = reader.readLine()) != null)
    {
      line = line.trim();
      if (line.isEmpty())
      {
        continue;
      }
      if (variantNext && !line.startsWith("#"))
      {
        if (!followVariant)
        {
          return ExoPlayer.UNKNOWN_TIME;
        }
        Uri variant = Uri.parse(java.net.URI.create(uri.toString()).resolve(line).toString());
        InputStream variantIn = new BufferedInputStream(open(context, variant, userAgent));
        try
        {
          return readPlaylistDurationMs(context, variant, userAgent, variantIn, false);
        }
        finally
        {
          variantIn.close();
        }
      }
      if (line.startsWith("#EXT-X-STREAM-INF"))
      {
        variantNext = true;
      }
      else if (line.startsWith("#EXTINF:"))
      {
        String value = line.substring("#EXTINF:".length());
        int comma = value.indexOf(',');
        try
        {
          seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
        }
        catch (NumberFormatException e)
        {
          return ExoPlayer.UNKNOWN_TIME;
        }
      }
      else if (line.startsWith("#EXT-X-ENDLIST"))
      {
        ended = true;
      }
    }
    return ended ? Math.round(seconds * 1000) : ExoPlayer.UNKNOWN_TIME;
  }

  /**
   * Walks the top-level boxes to moov and reads its mvhd; any other content gives an unknown
   * duration.
   */
  private static long readMp4DurationMs(DataInputStream in) throws IOException
  {
    try
    {
      long limit = Long.MAX_VALUE;
      while (true)
      {
        long size = in.readInt() & 0xFFFFFFFFL;
        String type = readType(in);
        long header = 8;
        if (size == 1)
        {
          size = in.readLong();
          header = 16;
        }
        if (size != 0 && size < header)
        {
          return ExoPlayer.UNKNOWN_TIME;
        }
        if ("moov".equals(type))
        {
          limit = size == 0 ? Long.MAX_VALUE : size - header;
          continue;
        }
        if ("mvhd".equals(type) && limit != Long.MAX_VALUE)
        {
          return readMovieHeaderDurationMs(in);
        }
        if (size == 0)
        {
          return ExoPlayer.UNKNOWN_TIME;
        }
        skipFully(in, size - header);
      }
    }
    catch (EOFException e)
    {
      return ExoPlayer.UNKNOWN_TIME;
    }
  }

  private static long readMovieHeaderDurationMs(DataInputStream in) throws IOException
  {
    int version = in.readInt() >>> 24;
    long timescale;
    long duration;
    if (version == 1)
    {
      skipFully(in, 16);
      timescale = in.readInt() & 0xFFFFFFFFL;
      duration = in.readLong();
    }
    else
    {
      skipFully(in, 8);
      timescale = in.readInt() & 0xFFFFFFFFL;
      duration = in.readInt() & 0xFFFFFFFFL;
      if (duration == 0xFFFFFFFFL)
      {
        duration = -1;
      }
    }
    if (timescale <= 0 || duration < 0)
    {
      return ExoPlayer.UNKNOWN_TIME;
    }
    return duration * 1000 / timescale;
  }

  private static String readType(DataInputStream in) throws IOException
  {
    byte[] type = new byte[4];
    in.readFully(type);
    return new String(type, StandardCharsets.ISO_8859_1);
  }

  private static void skipFully(InputStream in, long count) throws IOException
  {
    while (count > 0)
    {
      long skipped = in.skip(count);
      if (skipped <= 0)
      {
        if (in.read() < 0)
        {
          throw new EOFException();
        }
        skipped = 1;
      }
      count -= skipped;
    }
  }

  private static int readUpTo(InputStream in, byte[] buffer) throws IOException
  {
    int total = 0;
    while (total < buffer.length)
    {
      int read = in.read(buffer, total, buffer.length - total);
      if (read < 0)
      {
        break;
      }
      total += read;
    }
    return total;
  }
}
