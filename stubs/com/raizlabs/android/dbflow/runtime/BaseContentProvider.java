// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Holds the converter type that the generated tables use to resolve a column by its name.
 */
public abstract class BaseContentProvider
{

  /**
   * Resolves a column property from its name.
   */
  public interface PropertyConverter
  {
    IProperty fromName(String name);
  }
}
