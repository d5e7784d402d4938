/*
 * Holds one static property object for each column of the RecentlyViewed table and maps a column
 * name back to its property. getAllColumnProperties lists them in the same order as the CREATE
 * TABLE query in RecentlyViewed_Adapter, starting with id. getProperty adds backquotes to the name
 * before matching, and PROPERTY_CONVERTER offers the same lookup through the content-provider
 * converter interface.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class RecentlyViewed_Table {
  /**
   * Delegates to getProperty, so an unknown name throws IllegalArgumentException rather than
   * yielding null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  /**
   * {@link LongProperty}, primary key, auto-increment
   */
  public static final LongProperty id = new LongProperty(RecentlyViewed.class, "id");

  public static final LongProperty userId = new LongProperty(RecentlyViewed.class, "userId");

  public static final LongProperty productId = new LongProperty(RecentlyViewed.class, "productId");

  public static final LongProperty mediaId = new LongProperty(RecentlyViewed.class, "mediaId");

  /**
   * product_id and media_resourceId hold the foreign-key values that RecentlyViewed_Adapter fills
   * from model.product.getId() and model.media.getResourceId(); they are separate from the plain
   * productId and mediaId columns.
   */
  public static final LongProperty product_id = new LongProperty(RecentlyViewed.class, "product_id");

  public static final Property<Integer> media_resourceId = new Property<Integer>(RecentlyViewed.class, "media_resourceId");

  /**
   * Typed Date here, but the column is INTEGER; RecentlyViewed_Adapter converts in both directions
   * through its DateConverter.
   */
  public static final Property<Date> timeViewed = new Property<Date>(RecentlyViewed.class, "timeViewed");

  public static final Property<Long> fromProductId = new Property<Long>(RecentlyViewed.class, "fromProductId");

  public static final Property<Long> viewDuration = new Property<Long>(RecentlyViewed.class, "viewDuration");

  public static final Property<Long> viewProgress = new Property<Long>(RecentlyViewed.class, "viewProgress");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, so a caller that changes it affects no other caller.
    return new IProperty[]{id,userId,productId,mediaId,product_id,media_resourceId,timeViewed,fromProductId,viewDuration,viewProgress};
  }

  public static BaseProperty getProperty(String columnName) {
    // The match is exact and case-sensitive. For example, "userId" becomes "`userId`" and returns
    // userId, while "UserId" falls through to default and throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`productId`": {
        return productId;
      }
      case "`mediaId`": {
        return mediaId;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`media_resourceId`": {
        return media_resourceId;
      }
      case "`timeViewed`": {
        return timeViewed;
      }
      case "`fromProductId`": {
        return fromProductId;
      }
      case "`viewDuration`": {
        return viewDuration;
      }
      case "`viewProgress`": {
        return viewProgress;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
