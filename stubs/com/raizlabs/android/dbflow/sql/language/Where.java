// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The WHERE, ORDER BY and LIMIT parts of a query, and its execution. Condition values are bound as
 * parameters.
 */
public class Where<T> implements ModelQueriable<T>
{
  private final From<T> from;
  private final List<SQLCondition> conditions = new ArrayList<>();
  private final List<String> orderBys = new ArrayList<>();
  private int limit = -1;

  Where(From<T> from)
  {
    this.from = from;
  }

  /**
   * Adds a condition joined by AND.
   */
  public Where<T> and(SQLCondition condition)
  {
    conditions.add(condition);
    return this;
  }

  /**
   * ORDER BY the property, ascending when ascending is true, else descending.
   */
  public Where<T> orderBy(IProperty property, boolean ascending)
  {
    orderBys.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
    return this;
  }

  public Where<T> a(OrderBy orderBy)
  {
    orderBys.add(orderBy.getQuery());
    return this;
  }

  /**
   * LIMIT count.
   */
  public Where<T> a(int count)
  {
    limit = count;
    return this;
  }

  /**
   * Runs the query on the given database and returns the first column of its first row, 0 when it
   * has no row; used on SELECT COUNT(*) queries.
   */
  public long count(DatabaseWrapper wrapper)
  {
    List<Object> args = new ArrayList<>();
    String query = getQuery(args, limit);
    return wrapper.longForQuery(query, args.toArray());
  }

  /**
   * Count on the table's database.
   */
  public long h()
  {
    return count(getDatabase());
  }

  /**
   * Loads the first row's columns into the container and returns it.
   */
  public <C extends ModelContainer<T, ?>> C a(C container)
  {
    Cursor cursor = query(1);
    try
    {
      if (cursor.moveToFirst())
      {
        for (int i = 0; i < cursor.getColumnCount(); i++)
        {
          String column = cursor.getColumnName(i);
          switch (cursor.getType(i))
          {
            case Cursor.FIELD_TYPE_NULL:
              container.b(column);
              break;
            case Cursor.FIELD_TYPE_INTEGER:
              container.a(column, cursor.getLong(i));
              break;
            case Cursor.FIELD_TYPE_FLOAT:
              container.a(column, cursor.getDouble(i));
              break;
            case Cursor.FIELD_TYPE_BLOB:
              container.a(column, cursor.getBlob(i));
              break;
            default:
              container.a(column, cursor.getString(i));
              break;
          }
        }
      }
    }
    finally
    {
      cursor.close();
    }
    return container;
  }

  /**
   * All matching rows as models.
   */
  public List<T> c()
  {
    List<T> models = new ArrayList<>();
    ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.getTable());
    Cursor cursor = query(limit);
    try
    {
      while (cursor.moveToNext())
      {
        models.add(adapter.loadFromCursor(cursor));
      }
    }
    finally
    {
      cursor.close();
    }
    return models;
  }

  /**
   * The first matching row as a model, or null.
   */
  public T querySingle()
  {
    ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.getTable());
    Cursor cursor = query(1);
    try
    {
      return cursor.moveToFirst() ? adapter.loadFromCursor(cursor) : null;
    }
    finally
    {
      cursor.close();
    }
  }

  /**
   * Runs the statement without reading rows; ends DELETE chains.
   */
  public void execute()
  {
    List<Object> args = new ArrayList<>();
    String query = getQuery(args, limit);
    getDatabase().execSQL(query, args.toArray());
  }

  /**
   * The asynchronous form of this query; its execution runs at once on the calling thread.
   */
  public AsyncQuery f()
  {
    return new AsyncQuery(this);
  }

  public FlowCursorList<T> cursorList()
  {
    return new FlowCursorList.Builder<>(from.getTable()).modelQueriable(this).build();
  }

  @Override
  public Class<T> getTable()
  {
    return from.getTable();
  }

  @Override
  public Cursor query()
  {
    return query(limit);
  }

  private Cursor query(int rowLimit)
  {
    List<Object> args = new ArrayList<>();
    String query = getQuery(args, rowLimit);
    // The condition values go to the database as bound arguments, unlike DBFlow, which writes the
    // escaped values straight into the SQL text and runs it with no arguments.
    return getDatabase().rawQuery(query, args.toArray());
  }

  private DatabaseWrapper getDatabase()
  {
    return FlowManager.getDatabaseForTable(from.getTable()).getWritableDatabase();
  }

  /**
   * The SQL text with a ? for each value; the values are added to args in order.
   */
  private String getQuery(List<Object> args, int rowLimit)
  {
    StringBuilder query = new StringBuilder(from.getQuery());
    for (int i = 0; i < conditions.size(); i++)
    {
      query.append(i == 0 ? " WHERE " : " AND ");
      conditions.get(i).appendConditionToQuery(query, args);
    }
    for (int i = 0; i < orderBys.size(); i++)
    {
      query.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i));
    }
    if (rowLimit >= 0)
    {
      query.append(" LIMIT ").append(rowLimit);
    }
    return query.toString();
  }
}
