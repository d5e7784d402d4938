/*
 * Provides the typed column properties of the Config table, for building queries and for looking a
 * column up by its name.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Config_Table {


  /**
   * Resolves a column property from its name.
  */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =
      new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
          return getProperty(name);
        }
      };

  /**
   * Primary key id column.
   */
  public static final LongProperty id = new LongProperty(Config.class, "id");

  /**
   * baseTheme column
   */
  public static final Property<String> baseTheme = new Property<String>(Config.class, "baseTheme");

  /**
   * primaryColor column
   */
  public static final Property<String> primaryColor = new Property<String>(Config.class, "primaryColor");

  /**
   * secondaryColor column
   */
  public static final Property<String> secondaryColor = new Property<String>(Config.class, "secondaryColor");

  /**
   * headerImage column
   */
  public static final Property<String> headerImage = new Property<String>(Config.class, "headerImage");

  /**
   * displayCategories column
   */
  public static final Property<Boolean> displayCategories = new Property<Boolean>(Config.class, "displayCategories");

  /**
   * privacyPolicy column
   */
  public static final Property<String> privacyPolicy = new Property<String>(Config.class, "privacyPolicy");

  /**
   * termsOfService column
   */
  public static final Property<String> termsOfService = new Property<String>(Config.class, "termsOfService");

  /**
   * logo_id column
   */
  public static final LongProperty logo_id = new LongProperty(Config.class, "logo_id");

  /**
   * Get the list of properties.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id, baseTheme, primaryColor, secondaryColor, headerImage, displayCategories, privacyPolicy, termsOfService, logo_id};
  }

  /**
   * Quotes the name first, so "id" and "`id`" both find the id property; any other name throws
   * IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`baseTheme`": {
        return baseTheme;
      }
      case "`primaryColor`": {
        return primaryColor;
      }
      case "`secondaryColor`": {
        return secondaryColor;
      }
      case "`headerImage`": {
        return headerImage;
      }
      case "`displayCategories`": {
        return displayCategories;
      }
      case "`privacyPolicy`": {
        return privacyPolicy;
      }
      case "`termsOfService`": {
        return termsOfService;
      }
      case "`logo_id`": {
        return logo_id;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
