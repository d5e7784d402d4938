/*
 * Holds the typed column properties of the `Product` table and two lookups over them: one lists
 * all eighteen columns and the other turns a column name into its property. The adapter reads
 * these when it builds values and queries, and the content-provider converter reaches the same
 * name lookup. Renaming or adding a column therefore means changing its property, the list and the
 * switch together.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Product_Table {
  /**
   * Lets a content provider turn a column name into its property by delegating to getProperty, so
   * unknown names throw there as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    public IProperty fromName(String columnName) {
      return Product_Table.getProperty(columnName);
    }
  };

  /**
   * Builds a new array on every call, in the same column order as the adapter's compiled insert,
   * starting with id. A caller that changes the returned array does not affect later calls.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id, productId, accountId, company, title, description, shareUrl, createdAt, startDate, endDate, disableStreaming, disableDownloads, downloadAsBundle, images_id, mediaCount, mediaDuration, autoPlayNext, autoPlayDelay};
  }

  /**
   * Declared as LongProperty, as is images_id; the adapter compares it with eq on model.getId() to
   * build the primary-key clause.
   */
  public static final LongProperty id = new LongProperty(Product.class, "id");

  public static final Property<Integer> productId = new Property<Integer>(Product.class, "productId");

  public static final Property<Integer> accountId = new Property<Integer>(Product.class, "accountId");

  public static final Property<String> company = new Property<String>(Product.class, "company");

  public static final Property<String> title = new Property<String>(Product.class, "title");

  public static final Property<String> description = new Property<String>(Product.class, "description");

  public static final Property<String> shareUrl = new Property<String>(Product.class, "shareUrl");

  public static final Property<Long> createdAt = new Property<Long>(Product.class, "createdAt");

  public static final Property<Long> startDate = new Property<Long>(Product.class, "startDate");

  public static final Property<Long> endDate = new Property<Long>(Product.class, "endDate");

  /**
   * Typed Boolean, though the column is INTEGER and holds the 1 or 0 the adapter writes.
   */
  public static final Property<Boolean> disableStreaming = new Property<Boolean>(Product.class, "disableStreaming");

  public static final Property<Boolean> disableDownloads = new Property<Boolean>(Product.class, "disableDownloads");

  public static final Property<Boolean> downloadAsBundle = new Property<Boolean>(Product.class, "downloadAsBundle");

  public static final LongProperty images_id = new LongProperty(Product.class, "images_id");

  public static final Property<Integer> mediaCount = new Property<Integer>(Product.class, "mediaCount");

  public static final Property<Integer> mediaDuration = new Property<Integer>(Product.class, "mediaDuration");

  public static final Property<Boolean> autoPlayNext = new Property<Boolean>(Product.class, "autoPlayNext");

  public static final Property<Integer> autoPlayDelay = new Property<Integer>(Product.class, "autoPlayDelay");

  public final static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded lets plain and back-quoted names both match, so "title" and "`title`" both
    // return title. Matching is case-sensitive, and any other name throws
    // IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`productId`":
        return productId;
      case "`accountId`":
        return accountId;
      case "`company`":
        return company;
      case "`title`":
        return title;
      case "`description`":
        return description;
      case "`shareUrl`":
        return shareUrl;
      case "`createdAt`":
        return createdAt;
      case "`startDate`":
        return startDate;
      case "`endDate`":
        return endDate;
      case "`disableStreaming`":
        return disableStreaming;
      case "`disableDownloads`":
        return disableDownloads;
      case "`downloadAsBundle`":
        return downloadAsBundle;
      case "`images_id`":
        return images_id;
      case "`mediaCount`":
        return mediaCount;
      case "`mediaDuration`":
        return mediaDuration;
      case "`autoPlayNext`":
        return autoPlayNext;
      case "`autoPlayDelay`":
        return autoPlayDelay;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
