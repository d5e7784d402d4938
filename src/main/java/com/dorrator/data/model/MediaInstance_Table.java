/*
 * Holds one static column handle for each MediaInstance column and resolves a column name back to
 * its handle, both for building queries and for content-provider lookups through
 * PROPERTY_CONVERTER.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MediaInstance_Table {
  public static final LongProperty id = new LongProperty(MediaInstance.class, "id");

  public static final Property<String> resolution = new Property<String>(MediaInstance.class, "resolution");

  public static final Property<String> format = new Property<String>(MediaInstance.class, "format");

  public static final Property<String> url = new Property<String>(MediaInstance.class, "url");

  public static final Property<String> size = new Property<String>(MediaInstance.class, "size");

  public static final Property<Integer> media_resourceId = new Property<Integer>(MediaInstance.class, "media_resourceId");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, in the same column order as the compiled insert statement.
    return new IProperty[]{id,resolution,format,url,size,media_resourceId};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both bare and backtick-quoted names match the quoted case labels: url and
    // `url` both return the url property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`" : {
        return id;
      }
      case "`resolution`" : {
        return resolution;
      }
      case "`format`" : {
        return format;
      }
      case "`url`" : {
        return url;
      }
      case "`size`" : {
        return size;
      }
      case "`media_resourceId`" : {
        return media_resourceId;
      }
      // Any name outside these six columns, including one from another table, throws instead of
      // returning null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Delegates to getProperty, so an unknown name throws here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter()  {
    @Override
    public com.raizlabs.android.dbflow.sql.language.property.IProperty fromName(String name) {
      return MediaInstance_Table.getProperty(name);
    }
  };
}
