// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

/**
 * An ORDER BY term given as SQL text, such as RANDOM().
 */
public class OrderBy
{
  private final String query;

  private OrderBy(String query)
  {
    this.query = query;
  }

  public static OrderBy fromString(String orderByString)
  {
    return new OrderBy(orderByString);
  }

  public String getQuery()
  {
    return query;
  }
}
