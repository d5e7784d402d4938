// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column holding int values.
 */
public class IntProperty extends BaseProperty
{

  public IntProperty(Class<?> table, String name)
  {
    super(table, name);
  }

  /**
   * column = value.
   */
  public Condition eq(int value)
  {
    return equalTo(value);
  }
}
