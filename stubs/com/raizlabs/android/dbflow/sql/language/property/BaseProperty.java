// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column of one table, named without backticks.
 */
public abstract class BaseProperty implements IProperty
{
  private final String name;

  protected BaseProperty(Class<?> table, String name)
  {
    // The table is ignored in this stub, whereas DBFlow keeps it on the property for getTable().
    this.name = name;
  }

  /**
   * The backtick-quoted column name, as used for ContentValues keys.
   */
  public String e()
  {
    return getName();
  }

  public String getName()
  {
    return QueryBuilder.quoteIfNeeded(name);
  }

  @Override
  public String getNameRaw()
  {
    return name;
  }

  @Override
  public String getQuery()
  {
    return getName();
  }

  /**
   * A condition that this column equals the value.
   */
  protected Condition equalTo(Object value)
  {
    return new Condition(getName(), value);
  }
}
