/*
 * Maps the four UserLogo columns to static property objects and maps a column name back to its
 * property. id is a LongProperty; large, small and thumb are String properties, which
 * UserLogo_Adapter's creation query stores as TEXT. PROPERTY_CONVERTER exposes the same name
 * lookup to the content-provider interface.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class UserLogo_Table {
  /**
   * Delegates to getProperty, so an unlisted name throws instead of returning null.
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
  public static final LongProperty id = new LongProperty(UserLogo.class, "id");

  public static final Property<String> large = new Property<String>(UserLogo.class, "large");

  public static final Property<String> small = new Property<String>(UserLogo.class, "small");

  public static final Property<String> thumb = new Property<String>(UserLogo.class, "thumb");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same order as the columns of UserLogo_Adapter's
    // compiled insert query.
    return new IProperty[]{id,large,small,thumb};
  }

  public static BaseProperty getProperty(String columnName) {
    // "thumb" is quoted to "`thumb`" and matched; an unlisted name such as "medium" reaches
    // default and throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`large`": {
        return large;
      }
      case "`small`": {
        return small;
      }
      case "`thumb`": {
        return thumb;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
