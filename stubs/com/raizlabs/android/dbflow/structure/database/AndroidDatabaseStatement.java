// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * DatabaseStatement over an SQLiteStatement.
 */
public class AndroidDatabaseStatement implements DatabaseStatement
{
  private final SQLiteStatement statement;

  public AndroidDatabaseStatement(SQLiteStatement statement)
  {
    this.statement = statement;
  }

  @Override
  public void a(int index)
  {
    statement.bindNull(index);
  }

  @Override
  public void a(int index, long value)
  {
    statement.bindLong(index, value);
  }

  @Override
  public void a(int index, String value)
  {
    statement.bindString(index, value);
  }

  @Override
  public void bindNull(int index)
  {
    statement.bindNull(index);
  }

  @Override
  public void bindLong(int index, long value)
  {
    statement.bindLong(index, value);
  }

  @Override
  public void bindString(int index, String value)
  {
    statement.bindString(index, value);
  }

  @Override
  public long executeInsert()
  {
    return statement.executeInsert();
  }

  @Override
  public void close()
  {
    statement.close();
  }
}
