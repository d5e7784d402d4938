// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column or an SQL expression that a query can select or order by.
 */
public interface IProperty
{

  /**
   * The name as stored in a container or cursor: a column without backticks.
   */
  String getNameRaw();

  /**
   * The SQL text of this property: a backtick-quoted column or an expression.
   */
  String getQuery();
}
