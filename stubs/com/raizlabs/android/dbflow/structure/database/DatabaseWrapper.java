// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

/**
 * An open database. Every args array holds the values of the query's ? parameters, in order.
 */
public interface DatabaseWrapper
{

  void execSQL(String query, Object[] args);

  Cursor rawQuery(String query, Object[] args);

  /**
   * The first column of the first row as a long, 0 when there is no row.
   */
  long longForQuery(String query, Object[] args);

  /**
   * Runs an UPDATE or DELETE and returns the number of rows it changed.
   */
  int executeUpdateDelete(String query, Object[] args);

  DatabaseStatement compileStatement(String query);
}
