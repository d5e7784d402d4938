// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.function.Function;

/**
 * Static access to the database set up by init(..) and to its table adapters.
 */
public final class FlowManager
{
  private static DatabaseHolder holder;

  private FlowManager()
  {
  }

  /**
   * Sets up the database built by the factory from a new holder; the file opens on first use.
   * Calling it again closes the previous database and drops all previous state and observer
   * registrations, so each new Application starts afresh.
   */
  public static synchronized void init(Context context, Function<DatabaseHolder, ? extends DatabaseDefinition> databaseFactory)
  {
    if (holder != null)
    {
      for (DatabaseDefinition database : holder.getDatabases())
      {
        database.close();
      }
    }
    FlowContentObserver.clearRegistrations();
    DatabaseHolder newHolder = new DatabaseHolder()
    {
    };
    DatabaseDefinition database = databaseFactory.apply(newHolder);
    database.setContext(context == null ? null : context.getApplicationContext());
    for (Class<?> table : database.getModelClasses())
    {
      newHolder.putDatabaseForTable(table, database);
    }
    holder = newHolder;
  }

  /**
   * The quoted table name of the model class; does not open the database.
   */
  public static String getTableName(Class<?> table)
  {
    return getModelAdapter(table).getTableName();
  }

  public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table)
  {
    if (holder == null)
    {
      throw new IllegalStateException("FlowManager.init(..) has not been called");
    }
    DatabaseDefinition database = holder.getDatabaseForTable(table);
    if (database == null)
    {
      throw new IllegalArgumentException("No table is defined for " + table);
    }
    return database;
  }

  @SuppressWarnings("unchecked")
  public static <T> ModelAdapter<T> getModelAdapter(Class<T> table)
  {
    return (ModelAdapter<T>) getDatabaseForTable(table).getModelAdapterForTable(table);
  }

  /**
   * The container adapter of the model class.
   */
  @SuppressWarnings("unchecked")
  public static <T> ModelContainerAdapter<T> g(Class<T> table)
  {
    ModelContainerAdapter<T> adapter = (ModelContainerAdapter<T>) getDatabaseForTable(table).getModelContainerAdapterForTable(table);
    if (adapter == null)
    {
      throw new IllegalArgumentException("No container adapter is defined for " + table);
    }
    return adapter;
  }
}
