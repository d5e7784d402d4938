// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

/**
 * DatabaseWrapper over an SQLiteDatabase; values are bound with their own types (long, double,
 * String, 1/0 for booleans).
 */
public class AndroidDatabase implements DatabaseWrapper
{
  private final SQLiteDatabase database;

  public AndroidDatabase(SQLiteDatabase database)
  {
    this.database = database;
  }

  @Override
  public void execSQL(String query, Object[] args)
  {
    database.execSQL(query, args);
  }

  @Override
  public Cursor rawQuery(String query, final Object[] args)
  {
    return database.rawQueryWithFactory((db, driver, editTable, sqliteQuery) ->
    {
      bind(sqliteQuery, args);
      return new SQLiteCursor(driver, editTable, sqliteQuery);
    }, query, null, null);
  }

  @Override
  public long longForQuery(String query, Object[] args)
  {
    SQLiteStatement statement = database.compileStatement(query);
    try
    {
      bind(statement, args);
      return statement.simpleQueryForLong();
    }
    catch (SQLiteDoneException noRow)
    {
      // SQLiteStatement.simpleQueryForLong throws SQLiteDoneException when the query yields no
      // row, so this catch turns that case into 0.
      return 0;
    }
    finally
    {
      statement.close();
    }
  }

  @Override
  public int executeUpdateDelete(String query, Object[] args)
  {
    SQLiteStatement statement = database.compileStatement(query);
    try
    {
      bind(statement, args);
      return statement.executeUpdateDelete();
    }
    finally
    {
      statement.close();
    }
  }

  @Override
  public DatabaseStatement compileStatement(String query)
  {
    return new AndroidDatabaseStatement(database.compileStatement(query));
  }

  private static void bind(SQLiteProgram program, Object[] args)
  {
    for (int i = 0; i < args.length; i++)
    {
      DatabaseUtils.bindObjectToProgram(program, i + 1, args[i]);
    }
  }
}
