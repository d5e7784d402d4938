/*
 * Declares one typed property per column of the EventLogSegment table and resolves column names
 * back to those properties. This serves both queries built in code and the name-based converter.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

/**
 * Column properties of the {@link EventLogSegment} table, used by {@link EventLogSegment_Adapter}.
 */
public final class EventLogSegment_Table {

  /**
   * Delegates to getProperty, so an unknown name throws here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  public static final LongProperty id = new LongProperty(EventLogSegment.class, "id");

  public static final IntProperty start = new IntProperty(EventLogSegment.class, "start");

  public static final IntProperty end = new IntProperty(EventLogSegment.class, "end");

  /**
   * Builds a new array on each call, in the id, start, end order used by the adapter's compiled
   * query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,start,end};
  }

  public static BaseProperty getProperty(String columnName) {
    // Normalises the name to the backtick-quoted form of the case labels, so start and `start`
    // resolve to the same property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`start`": {
        return start;
      }
      case "`end`": {
        return end;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
