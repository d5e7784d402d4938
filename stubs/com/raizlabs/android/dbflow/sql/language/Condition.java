// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * column = value; a null value renders as =NULL, which never matches.
 */
public class Condition implements SQLCondition
{
  private final String column;
  private final Object value;

  public Condition(String column, Object value)
  {
    this.column = column;
    this.value = value;
  }

  @Override
  public void appendConditionToQuery(StringBuilder query, List<Object> args)
  {
    query.append(column).append('=');
    if (value == null)
    {
      query.append("NULL");
    }
    else
    {
      query.append('?');
      args.add(value);
    }
  }
}
