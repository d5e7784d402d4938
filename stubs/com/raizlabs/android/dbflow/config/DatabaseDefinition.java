// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One database: its name, version and table adapters. The database file is opened on first use;
 * creating it runs every table's creation query.
 */
public abstract class DatabaseDefinition
{
  private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
  private final Map<Class<?>, ModelContainerAdapter<?>> modelContainerAdapters = new LinkedHashMap<>();
  private Context context;
  private SQLiteOpenHelper helper;
  private DatabaseWrapper database;

  public abstract String getDatabaseName();

  public abstract int getDatabaseVersion();

  protected void addModelAdapter(ModelAdapter<?> adapter)
  {
    modelAdapters.put(adapter.getModelClass(), adapter);
  }

  protected <T> void addModelContainerAdapter(Class<T> table, ModelContainerAdapter<T> adapter)
  {
    modelContainerAdapters.put(table, adapter);
  }

  Iterable<Class<?>> getModelClasses()
  {
    return modelAdapters.keySet();
  }

  ModelAdapter<?> getModelAdapterForTable(Class<?> table)
  {
    return modelAdapters.get(table);
  }

  ModelContainerAdapter<?> getModelContainerAdapterForTable(Class<?> table)
  {
    return modelContainerAdapters.get(table);
  }

  void setContext(Context context)
  {
    this.context = context;
  }

  /**
   * The open database, opened (and created) on the first call.
   */
  public synchronized DatabaseWrapper getWritableDatabase()
  {
    if (database == null)
    {
      helper = new SQLiteOpenHelper(context, getDatabaseName() + ".db", null, getDatabaseVersion())
      {
        @Override
        public void onCreate(SQLiteDatabase db)
        {
          createTables(db);
        }

        // On upgrade this stub only runs each table's creation query again, while DBFlow also
        // applies the migrations registered for the database between the old and new versions.
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
          createTables(db);
        }
      };
      database = new AndroidDatabase(helper.getWritableDatabase());
    }
    return database;
  }

  synchronized void close()
  {
    if (helper != null)
    {
      helper.close();
    }
    helper = null;
    database = null;
  }

  private void createTables(SQLiteDatabase db)
  {
    for (ModelAdapter<?> adapter : modelAdapters.values())
    {
      db.execSQL(adapter.getCreationQuery());
    }
  }
}
