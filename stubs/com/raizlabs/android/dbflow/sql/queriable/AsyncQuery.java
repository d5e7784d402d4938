// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.language.Where;

/**
 * The asynchronous form of a statement; here it runs on the calling thread.
 */
public class AsyncQuery
{
  private final Where<?> where;

  public AsyncQuery(Where<?> where)
  {
    this.where = where;
  }

  /**
   * Executes the statement.
   */
  public void b()
  {
    where.execute();
  }
}
