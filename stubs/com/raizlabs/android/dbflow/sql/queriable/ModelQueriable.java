// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.queriable;

import android.database.Cursor;

/**
 * A query whose rows are models of class T.
 */
public interface ModelQueriable<T>
{

  Class<T> getTable();

  /**
   * Runs the query; the caller closes the cursor.
   */
  Cursor query();
}
