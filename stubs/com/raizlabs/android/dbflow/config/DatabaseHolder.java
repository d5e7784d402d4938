// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Knows the database of each model class and the type converters of the field types.
 */
public abstract class DatabaseHolder
{
  private final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
  private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

  /**
   * The converter registered for the field type, or null.
   */
  public TypeConverter a(Class<?> type)
  {
    return typeConverters.get(type);
  }

  public void putTypeConverter(Class<?> type, TypeConverter converter)
  {
    typeConverters.put(type, converter);
  }

  DatabaseDefinition getDatabaseForTable(Class<?> table)
  {
    return databaseForTable.get(table);
  }

  void putDatabaseForTable(Class<?> table, DatabaseDefinition database)
  {
    databaseForTable.put(table, database);
  }

  Collection<DatabaseDefinition> getDatabases()
  {
    return new LinkedHashSet<>(databaseForTable.values());
  }
}
