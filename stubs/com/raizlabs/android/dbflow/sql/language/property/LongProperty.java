// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column holding long values.
 */
public class LongProperty extends BaseProperty
{

  public LongProperty(Class<?> table, String name)
  {
    super(table, name);
  }

  /**
   * column = value.
   */
  public Condition eq(long value)
  {
    return equalTo(value);
  }
}
