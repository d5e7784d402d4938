package com.dorrator.video.utils;

import android.content.Context;
import android.text.TextUtils;

import com.championship.video.R;
import com.dorrator.data.model.Image;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.ProductImages;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.User;
import com.dorrator.video.managers.FavoritesManager;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Texts, images and badges that the product and media cards and detail screens show.
 */
public final class CardUtils
{
  /**
   * Content created within this period counts as new.
   */
  private static final long NEW_PERIOD_SECONDS = TimeUnit.DAYS.toSeconds(7);

  private CardUtils()
  {
  }

  /**
   * The image a product card shows and how to show it: type 2 (a portrait cover in a landscape
   * card) is fitted over a blurred copy of itself, any other type is centre-cropped. url is null
   * when the product has no image.
   */
  public static class ProductImage
  {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_CROP = 1;
    public static final int TYPE_FIT = 2;

    public final String url;
    public final int type;

    ProductImage(String url, int type)
    {
      this.url = url;
      this.type = type;
    }
  }

  public static String getTitle(Media media)
  {
    return media.getTitle();
  }

  public static String getTitle(Product product)
  {
    return product.getTitle();
  }

  public static String getMediaTitle(Media media)
  {
    return getTitle(media);
  }

  public static String getProductTitle(Product product)
  {
    return getTitle(product);
  }

  /**
   * The card line under a media title: the play time of video and audio, otherwise the kind of
   * media (e.g. "Document").
   */
  public static String getDescription(Context context, Media media)
  {
    String time = getMediaTime(context, media);
    if (time != null)
    {
      return time;
    }
    String type = media.getType();
    if (TextUtils.isEmpty(type))
    {
      return context.getString(R.string.text_media);
    }
    // Upper-cases the first letter, e.g. "document" becomes "Document". An empty type was handled
    // above.
    return type.substring(0, 1).toUpperCase(Locale.getDefault()) + type.substring(1);
  }

  /**
   * The card badge of a product: how many media it holds (e.g. "12 Media"); null when unknown.
   */
  public static String getDescription(Context context, Product product)
  {
    Integer mediaCount = product.getMediaCount();
    if (mediaCount == null)
    {
      return null;
    }
    // A count of 0 still gives "0 Media".
    return mediaCount + " " + context.getString(R.string.text_media);
  }

  public static String getMediaDescription(Context context, Media media)
  {
    return getDescription(context, media);
  }

  public static String getProductDescription(Context context, Product product)
  {
    return getDescription(context, product);
  }

  /**
   * Cover art URL of a media item; null when it has none.
   */
  public static String getImageUrl(Media media)
  {
    return getUrl(media.getCoverArt());
  }

  public static String getMediaImageUrl(Media media)
  {
    return getImageUrl(media);
  }

  /**
   * Picks the landscape cover, then the banner (both cropped), then the portrait cover (fitted);
   * never null.
   */
  public static ProductImage getProductImage(Product product)
  {
    ProductImages images = product.getImages();
    // The order matters: cropped landscape images win over the fitted portrait cover.
    if (images != null)
    {
      String url = getUrl(images.getHorizontalCoverArt());
      if (url == null)
      {
        url = getUrl(images.getBannerImage());
      }
      if (url != null)
      {
        return new ProductImage(url, ProductImage.TYPE_CROP);
      }
      url = getUrl(images.getVerticalCoverArt());
      if (url != null)
      {
        return new ProductImage(url, ProductImage.TYPE_FIT);
      }
    }
    return new ProductImage(null, ProductImage.TYPE_NONE);
  }

  public static String getProductImageUrl(Product product)
  {
    return getProductImage(product).url;
  }

  /**
   * Play time of video and audio (h:mm:ss or m:ss); null for other media or an unknown duration.
   */
  public static String getMediaTime(Context context, Media media)
  {
    if (!media.isPlayableMedia() || media.getDuration() == null)
    {
      return null;
    }
    // Duration is in seconds and the formatter takes milliseconds, e.g. 90 s is 90000 ms, shown as
    // 1:30.
    return TimeUtils.formatDuration(TimeUnit.SECONDS.toMillis(media.getDuration()));
  }

  public static String getTimeText(Context context, Media media)
  {
    return getMediaTime(context, media);
  }

  /**
   * Total play time of a product's media; null when unknown.
   */
  public static String getProductDuration(Context context, Product product)
  {
    Integer duration = product.getMediaDuration();
    if (duration == null)
    {
      return null;
    }
    return TimeUtils.formatDuration(TimeUnit.SECONDS.toMillis(duration));
  }

  /**
   * How much of the media was watched, 0 to 100; 0 when nothing was recorded.
   */
  public static float getViewedPercent(RecentlyViewed recentlyViewed)
  {
    // The stored value is returned without clamping.
    return recentlyViewed != null ? recentlyViewed.getViewProgressPercent() : 0;
  }

  /**
   * The given viewed percentage, kept within 0 to 100.
   */
  public static float getViewedPercent(long viewedPercent)
  {
    // Clamped before widening to float, e.g. -5 gives 0 and 150 gives 100.
    return Math.max(0, Math.min(100, viewedPercent));
  }

  public static float getViewedProgressPercent(RecentlyViewed recentlyViewed)
  {
    return getViewedPercent(recentlyViewed);
  }

  /**
   * Whether the user marked the product, or else the media, as a favourite.
   */
  public static boolean isFavorite(FavoritesManager favoritesManager, User user, Product product,
                                   Media media)
  {
    // The product wins when both are given, so media may be null then.
    if (product != null)
    {
      return favoritesManager.isProductFavorite(user, product);
    }
    return favoritesManager.isMediaFavorite(user, media);
  }

  public static boolean isNew(Media media)
  {
    return isRecent(media.getCreatedAt());
  }

  public static boolean isNew(Product product)
  {
    // A null createdAt counts as not new.
    return product.getCreatedAt() != null && isRecent(product.getCreatedAt());
  }

  /**
   * The original size, else the small one; null when the image has neither.
   */
  private static String getUrl(Image image)
  {
    if (image == null)
    {
      return null;
    }
    // An empty original falls through to small. An empty small gives null, so callers never get
    // "".
    if (!TextUtils.isEmpty(image.getOriginal()))
    {
      return image.getOriginal();
    }
    return TextUtils.isEmpty(image.getSmall()) ? null : image.getSmall();
  }

  /**
   * createdAt is in epoch seconds, as the API sends it; 0 means unknown.
   */
  private static boolean isRecent(long createdAt)
  {
    long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    // The period is 604800 seconds. For example, content created 3 days ago (259200 s) is new. A
    // timestamp in the future also counts as new, since the difference is negative.
    return createdAt > 0 && now - createdAt < NEW_PERIOD_SECONDS;
  }
}
