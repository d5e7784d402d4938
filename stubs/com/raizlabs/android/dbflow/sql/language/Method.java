// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * An SQL function used as a selected property: here COUNT.
 */
public class Method implements IProperty
{
  private final String query;

  private Method(String query)
  {
    this.query = query;
  }

  /**
   * COUNT of the given properties, COUNT(*) when none are given.
   */
  public static Method count(IProperty... properties)
  {
    StringBuilder args = new StringBuilder();
    for (IProperty property : properties)
    {
      if (args.length() > 0)
      {
        args.append(',');
      }
      args.append(property.getQuery());
    }
    return new Method("COUNT(" + (args.length() == 0 ? "*" : args) + ")");
  }

  @Override
  public String getNameRaw()
  {
    return query;
  }

  @Override
  public String getQuery()
  {
    return query;
  }
}
