// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql;

/**
 * SQL text helpers.
 */
public class QueryBuilder
{

  /**
   * Wraps a name in backticks unless it already is: id gives `id`.
   */
  public static String quoteIfNeeded(String name)
  {
    if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1))
    {
      return "`" + name + "`";
    }
    return name;
  }
}
