/*
 * Holds one typed property per column of the `Offline` table, for building queries and for finding
 * a property by column name. getAllColumnProperties returns them in table column order with id
 * first, and getProperty maps a column name to its property. PROPERTY_CONVERTER forwards names to
 * getProperty for content-provider use.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is used as a convenience for using the properties within the database.
 */
public final class Offline_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final LongProperty id = new LongProperty(Offline.class, "id");

  public static final LongProperty userId = new LongProperty(Offline.class, "userId");

  public static final LongProperty productId = new LongProperty(Offline.class, "productId");

  public static final LongProperty mediaId = new LongProperty(Offline.class, "mediaId");

  public static final LongProperty product_id = new LongProperty(Offline.class, "product_id");

  /**
   * Typed Integer rather than long because it holds Media.resourceId, which the adapter binds and
   * reads as an int.
   */
  public static final Property<Integer> media_resourceId = new Property<>(Offline.class, "media_resourceId");

  public static final LongProperty mediaInstance_id = new LongProperty(Offline.class, "mediaInstance_id");

  public static final LongProperty offlineId = new LongProperty(Offline.class, "offlineId");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, in the same order as the columns of
    // getCompiledStatementQuery.
    return new IProperty[]{id,userId,productId,mediaId,product_id,media_resourceId,mediaInstance_id,offlineId};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both "userId" and "`userId`" reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": return id;
      case "`userId`": return userId;
      case "`productId`": return productId;
      case "`mediaId`": return mediaId;
      case "`product_id`": return product_id;
      case "`media_resourceId`": return media_resourceId;
      case "`mediaInstance_id`": return mediaInstance_id;
      case "`offlineId`": return offlineId;
      // Any name that is not one of the eight columns throws rather than returning null.
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
