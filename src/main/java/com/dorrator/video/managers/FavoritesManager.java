/*
 * Keeps a user's favorite products and media as Favorite rows in the local database and answers
 * lookups, counts and listings over them. Every query filters on the user's id. getFavorites and
 * countFavorites use UserManager's current user, and the other methods take the user explicitly.
 * Adding a favorite saves the product or media first, then a Favorite pointing to it.
 */
package com.dorrator.video.managers;

import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Favorite_Table;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.User;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class FavoritesManager
{
  private UserManager userManager;

  public FavoritesManager(UserManager userManager)
  {
    this.userManager = userManager;
  }

  public List<Favorite> getFavorites()
  {
    // The current user must be non-null, since getUserFavorites reads its id without a check.
    return getUserFavorites(userManager.getCurrentUser());
  }

  public List<Favorite> getUserFavorites(User user)
  {
    List<Favorite> favorites =
      SQLite.select()
        .from(Favorite.class)
        .where(Favorite_Table.user_userId.eq(user.getUserId()))
        .c();
    return favorites;
  }

  public boolean isProductFavorite(User user, Product product)
  {
    // The account id must be present, though the query itself uses only the user id and the
    // product id.
    if (user == null || product == null || product.getAccountId() == null || product.getProductId() == null)
    {
      return false;
    }
    Favorite favorite =
      SQLite.select()
        .from(Favorite.class)
        .where(Favorite_Table.user_userId.eq(user.getUserId()))
        .and(Favorite_Table.productId.eq(product.getProductId().intValue()))
        .querySingle();
    return (favorite != null);
  }

  public boolean isMediaFavorite(User user, Media media)
  {
    if (user == null || media == null || media.getResourceId() == null)
    {
      return false;
    }
    // Matches on the media resource-id column, while removeMediaFavorite deletes on the mediaId
    // column. addMediaFavorite fills mediaId from the same resource id.
    Favorite favorite =
      SQLite.select()
        .from(Favorite.class)
        .where(Favorite_Table.user_userId.eq(user.getUserId()))
        .and(Favorite_Table.media_resourceId.eq(media.getResourceId()))
        .querySingle();
    return (favorite != null);
  }

  /**
   * Returns -1 when user or product is null, else the saved favorite's id. Nothing prevents a
   * second row for the same product, and removeProductFavorite deletes all matching rows.
   */
  public long addProductFavorite(User user, Product product)
  {
    long favoriteId = -1;
    if (user != null && product != null)
    {
      // Saving the product first lets the favorite reference a stored product.
      product.save();

      Favorite favorite = new Favorite();
      favorite.setUser(user);
      favorite.setProductId(product.getProductId().intValue());
      favorite.setProduct(product);
      favorite.save();
      favoriteId = favorite.getId();
    }
    return favoriteId;
  }

  public void removeProductFavorite(User user, Product product)
  {
    if (user != null && product != null)
    {
      SQLite.delete()
        .from(Favorite.class)
        .where(Favorite_Table.user_userId.eq(user.getUserId()))
        .and(Favorite_Table.productId.eq(product.getProductId().intValue()))
        .execute();
    }
  }

  /**
   * Has no null checks: user, media and its resource id must be non-null. fromProductId is stored
   * as given.
   */
  public long addMediaFavorite(User user, Media media, Long fromProductId)
  {
    media.save();

    Favorite favorite = new Favorite();
    favorite.setUser(user);
    favorite.setMediaId(media.getResourceId().intValue());
    favorite.setMedia(media);
    favorite.setFromProductId(fromProductId);
    favorite.save();

    return favorite.getId();
  }

  public void removeMediaFavorite(User user, Media media)
  {
    SQLite.delete()
      .from(Favorite.class)
      .where(Favorite_Table.user_userId.eq(user.getUserId()))
      .and(Favorite_Table.mediaId.eq(media.getResourceId().intValue()))
      .execute();
  }

  public Favorite getRandomFavorite(User user)
  {
    // Orders the user's favorites with SQLite RANDOM() and keeps one row.
    Favorite favorite = SQLite.select()
      .from(Favorite.class)
      .where(Favorite_Table.user_userId.eq(user.getUserId()))
      .a(OrderBy.fromString("RANDOM()"))
      .querySingle();
    return favorite;
  }

  public List<Favorite> getRecentFavorites(User user, int limit)
  {
    // Sorted by id descending; limit is passed to the query unchanged.
    List<Favorite> favorites =
      new Select()
        .from(Favorite.class)
        .where(Favorite_Table.user_userId.eq(user.getUserId()))
        .orderBy(Favorite_Table.id, false)
        .a(limit)
        .c();
    return favorites;
  }

  public void clearFavorites(User user)
  {
    // Deletes every favorite of the user, products and media alike.
    new Delete()
      .from(Favorite.class)
      .where(Favorite_Table.user_userId.eq(user.getUserId()))
      .f()
      .b();
  }

  public int countFavorites()
  {
    return countUserFavorites(userManager.getCurrentUser());
  }

  public int countUserFavorites(User user)
  {
    // Uses the same user filter as getUserFavorites; the count is narrowed to int.
    int count =
      (int) SQLite.b()
        .from(Favorite.class)
        .where(Favorite_Table.user_userId.eq(user.getUserId()))
        .h();
    return count;
  }
}
