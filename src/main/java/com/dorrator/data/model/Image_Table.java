/*
 * Declares the four Image columns as DBFlow properties and resolves column names back to them.
 * getAllColumnProperties returns id, original, small and thumbnail in that order. getProperty, and
 * PROPERTY_CONVERTER through it, reject any other name with IllegalArgumentException.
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
public final class Image_Table {
  /**
   * Delegates to getProperty, so its accepted names are exactly the four columns.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String prop) {
      return Image_Table.getProperty(prop);
    }
  };

  /**
   * ========================================
   * Table Properties
   * ========================================
   */

  public static final LongProperty id = new LongProperty(Image.class, "id");

  /**
   * The three text columns are raw Property objects cast to Property<String>, while id uses
   * LongProperty.
   */
  public static final Property<String> original = (Property<String>) new Property(Image.class, "original");

  public static final Property<String> small = (Property<String>) new Property(Image.class, "small");

  public static final Property<String> thumbnail = (Property<String>) new Property(Image.class, "thumbnail");

  /**
   * @return All columns for this table
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id, original, small, thumbnail};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting normalizes a bare name before the exact, case-sensitive match below; for example,
    // thumbnail becomes `thumbnail`.
    String columnQuoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnQuoted) {
      case "`id`": {
        return id;
      }
      case "`original`": {
        return original;
      }
      case "`small`": {
        return small;
      }
      case "`thumbnail`": {
        return thumbnail;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
