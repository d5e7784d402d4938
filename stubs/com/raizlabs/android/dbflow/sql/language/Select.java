// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * SELECT of the given properties, or of all columns when none are given.
 */
public class Select
{
  private final IProperty[] properties;

  public Select(IProperty... properties)
  {
    this.properties = properties;
  }

  /**
   * The FROM part for the table of the given model class.
   */
  public <T> From<T> from(Class<T> table)
  {
    StringBuilder query = new StringBuilder("SELECT ");
    if (properties.length == 0)
    {
      query.append('*');
    }
    for (int i = 0; i < properties.length; i++)
    {
      if (i > 0)
      {
        query.append(',');
      }
      query.append(properties[i].getQuery());
    }
    return new From<>(query.toString(), table);
  }
}
