// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure.database;

/**
 * A compiled statement; bind positions start at 1.
 */
public interface DatabaseStatement
{

  /**
   * Binds NULL.
   */
  void a(int index);

  /**
   * Binds a long.
   */
  void a(int index, long value);

  /**
   * Binds a String.
   */
  void a(int index, String value);

  void bindNull(int index);

  void bindLong(int index, long value);

  void bindString(int index, String value);

  /**
   * Runs an INSERT and returns the new row id, -1 on failure.
   */
  long executeInsert();

  void close();
}
