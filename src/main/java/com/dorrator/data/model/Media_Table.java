/*
 * Describes the columns of the `Media` table as typed query properties and resolves a column name
 * back to its property. Each static field names one column, and getAllColumnProperties lists all
 * twelve in binding order. getProperty, which PROPERTY_CONVERTER also calls, maps a name to its
 * field.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Media_Table {

  public static final Property<Integer> resourceId = new Property<Integer>(Media.class, "resourceId");

  public static final Property<String> title = new Property<String>(Media.class, "title");

  public static final Property<String> description = new Property<String>(Media.class, "description");

  public static final Property<String> type = new Property<String>(Media.class, "type");

  public static final Property<String> shareUrl = new Property<String>(Media.class, "shareUrl");

  public static final Property<String> downloadUrl = new Property<String>(Media.class, "downloadUrl");

  public static final Property<String> extension = new Property<String>(Media.class, "extension");

  public static final Property<Integer> duration = new Property<Integer>(Media.class, "duration");

  /**
   * coverArt_id holds the id of the linked Image row and is typed as long, matching the long read
   * from the cursor when that Image is looked up. The Media model carries the Image itself, not
   * this column.
   */
  public static final LongProperty coverArt_id = new LongProperty(Media.class, "coverArt_id");

  public static final LongProperty createdAt = new LongProperty(Media.class, "createdAt");

  public static final Property<Long> startDate = new Property<Long>(Media.class, "startDate");

  public static final Property<Long> endDate = new Property<Long>(Media.class, "endDate");

  /**
   * This order is the order of statement positions 1 to 12 in
   * Media_Container.bindToInsertStatement. Reordering one side without the other binds values to
   * the wrong columns.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{resourceId,title,description,type,shareUrl,downloadUrl,extension,duration,coverArt_id,createdAt,startDate,endDate};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public com.raizlabs.android.dbflow.sql.language.property.IProperty fromName(
        String typeName) {
      return Media_Table.getProperty(typeName);
    }
  };

  /**
   * The name is quoted with backticks where needed before matching, so both title and `title`
   * return the title property. The switch compares exact strings, so any name outside the twelve
   * cases throws IllegalArgumentException.
   */
  public static final BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`resourceId`": {
        return resourceId;
      }
      case "`title`": {
        return title;
      }
      case "`description`": {
        return description;
      }
      case "`type`": {
        return type;
      }
      case "`shareUrl`": {
        return shareUrl;
      }
      case "`downloadUrl`": {
        return downloadUrl;
      }
      case "`extension`": {
        return extension;
      }
      case "`duration`": {
        return duration;
      }
      case "`coverArt_id`": {
        return coverArt_id;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
