// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts between a model of class T and a ModelContainer of its columns.
 */
public abstract class ModelContainerAdapter<T>
{

  /**
   * The Java type of each column, by unquoted name.
   */
  protected final Map<String, Class> columnMap = new HashMap<>();

  public ModelContainerAdapter(DatabaseDefinition databaseDefinition)
  {
  }

  public abstract T toModel(ModelContainer<T, ?> modelContainer);

  public abstract ForeignKeyContainer<T> toForeignKeyContainer(T model);
}
