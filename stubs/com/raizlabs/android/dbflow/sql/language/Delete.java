// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

/**
 * DELETE of the rows of a table.
 */
public class Delete
{

  /**
   * The FROM part for the table of the given model class.
   */
  public <T> From<T> from(Class<T> table)
  {
    return new From<>("DELETE", table);
  }
}
