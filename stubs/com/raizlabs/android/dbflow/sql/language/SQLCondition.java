// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A part of a WHERE clause.
 */
public interface SQLCondition
{

  /**
   * Appends this condition's SQL, with a ? for each value, and adds the values to args in order.
   */
  void appendConditionToQuery(StringBuilder query, List<Object> args);
}
