// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND, rendered in parentheses.
 */
public class ConditionGroup implements SQLCondition
{
  private final List<SQLCondition> conditions = new ArrayList<>();

  /**
   * A new empty group.
   */
  public static ConditionGroup clause()
  {
    return new ConditionGroup();
  }

  /**
   * Adds a condition joined by AND.
   */
  public ConditionGroup and(SQLCondition condition)
  {
    conditions.add(condition);
    return this;
  }

  /**
   * The conditions of this group, in the order they were added.
   */
  public SQLCondition[] getConditions()
  {
    return conditions.toArray(new SQLCondition[0]);
  }

  @Override
  public void appendConditionToQuery(StringBuilder query, List<Object> args)
  {
    query.append('(');
    for (int i = 0; i < conditions.size(); i++)
    {
      if (i > 0)
      {
        query.append(" AND ");
      }
      conditions.get(i).appendConditionToQuery(query, args);
    }
    query.append(')');
  }
}
