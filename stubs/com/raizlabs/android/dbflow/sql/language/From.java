// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * The FROM part of a SELECT or DELETE on the table of model class T.
 */
public class From<T>
{
  private final String queryStart;
  private final Class<T> table;

  From(String queryStart, Class<T> table)
  {
    this.queryStart = queryStart;
    this.table = table;
  }

  public Class<T> getTable()
  {
    return table;
  }

  /**
   * The statement up to and including its table: SELECT * FROM `T` or DELETE FROM `T`.
   */
  String getQuery()
  {
    return queryStart + " FROM " + FlowManager.getTableName(table);
  }

  /**
   * A WHERE part without conditions yet.
   */
  public Where<T> where()
  {
    return new Where<>(this);
  }

  /**
   * A WHERE part with the given conditions joined by AND.
   */
  public Where<T> where(SQLCondition... conditions)
  {
    Where<T> where = where();
    for (SQLCondition condition : conditions)
    {
      where.and(condition);
    }
    return where;
  }

  public Where<T> orderBy(OrderBy orderBy)
  {
    return where().a(orderBy);
  }

  /**
   * All rows as models.
   */
  public List<T> c()
  {
    return where().c();
  }

  public void execute()
  {
    where().execute();
  }
}
