// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Entry points of the query builder.
 */
public class SQLite
{

  /**
   * SELECT of the given properties (all columns when none are given).
   */
  public static Select select(IProperty... properties)
  {
    return new Select(properties);
  }

  public static Delete delete()
  {
    return new Delete();
  }

  /**
   * SELECT COUNT of the given properties, COUNT(*) when none are given.
   */
  public static Select b(IProperty... properties)
  {
    return new Select(Method.count(properties));
  }
}
