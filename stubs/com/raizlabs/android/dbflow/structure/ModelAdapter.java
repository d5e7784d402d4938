// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps model class T to its table: the generated subclasses bind and load the columns, this class
 * saves, inserts, updates and deletes rows and notifies the FlowContentObservers of each change.
 */
public abstract class ModelAdapter<T>
{
  private final DatabaseDefinition databaseDefinition;

  public ModelAdapter(DatabaseDefinition databaseDefinition)
  {
    this.databaseDefinition = databaseDefinition;
  }

  public abstract Class<T> getModelClass();

  /**
   * The backtick-quoted table name.
   */
  public abstract String getTableName();

  public abstract IProperty[] getAllColumnProperties();

  /**
   * Puts the columns of an insert (without an auto-increment id) under their quoted names.
   */
  public abstract void bindToInsertValues(ContentValues values, T model);

  /**
   * Puts all columns under their quoted names.
   */
  public abstract void bindToContentValues(ContentValues values, T model);

  /**
   * Binds the columns of getInsertStatementQuery() at positions start + 1 onwards.
   */
  public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

  /**
   * Binds the columns of getCompiledStatementQuery().
   */
  public abstract void bindToStatement(DatabaseStatement statement, T model);

  public abstract String getInsertStatementQuery();

  public abstract String getCompiledStatementQuery();

  public abstract String getCreationQuery();

  public abstract void loadFromCursor(Cursor cursor, T model);

  public abstract boolean exists(T model, DatabaseWrapper wrapper);

  public abstract ConditionGroup getPrimaryConditionClause(T model);

  public abstract T newInstance();

  public abstract BaseProperty getProperty(String columnName);

  public abstract ConflictAction getUpdateOnConflictAction();

  public abstract ConflictAction getInsertOnConflictAction();

  /**
   * Sets the auto-increment id after an insert or delete; tables without one do nothing.
   */
  public void updateAutoIncrement(T model, Number id)
  {
  }

  /**
   * The auto-increment id, null for tables without one.
   */
  public Number getAutoIncrementingId(T model)
  {
    return null;
  }

  /**
   * The auto-increment column, null for tables without one.
   */
  public String getAutoIncrementingColumnName()
  {
    return null;
  }

  /**
   * A new model filled from the cursor's current row.
   */
  public T loadFromCursor(Cursor cursor)
  {
    T model = newInstance();
    loadFromCursor(cursor, model);
    return model;
  }

  public void save(T model)
  {
    save(model, getDatabase());
  }

  /**
   * Updates the row when it exists, else inserts it.
   */
  public void save(T model, DatabaseWrapper wrapper)
  {
    if (!(exists(model, wrapper) && updateRow(model, wrapper)))
    {
      insertRow(model, wrapper);
    }
    notifyChanged(model, BaseModel.Action.SAVE);
  }

  public void insert(T model)
  {
    insert(model, getDatabase());
  }

  public void insert(T model, DatabaseWrapper wrapper)
  {
    insertRow(model, wrapper);
  }

  public void update(T model)
  {
    update(model, getDatabase());
  }

  public void update(T model, DatabaseWrapper wrapper)
  {
    updateRow(model, wrapper);
  }

  public void delete(T model)
  {
    delete(model, getDatabase());
  }

  /**
   * Deletes the row with the model's primary key and resets its auto-increment id to 0.
   */
  public void delete(T model, DatabaseWrapper wrapper)
  {
    List<Object> args = new ArrayList<>();
    StringBuilder query = new StringBuilder("DELETE FROM ").append(getTableName()).append(" WHERE ");
    getPrimaryConditionClause(model).appendConditionToQuery(query, args);
    wrapper.executeUpdateDelete(query.toString(), args.toArray());
    updateAutoIncrement(model, 0);
    notifyChanged(model, BaseModel.Action.DELETE);
  }

  /**
   * Inserts the row through a statement of its own (bindings may save related models first) and
   * stores the new row id as the auto-increment id.
   */
  private void insertRow(T model, DatabaseWrapper wrapper)
  {
    DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
    long id;
    try
    {
      bindToInsertStatement(statement, model, 0);
      id = statement.executeInsert();
    }
    finally
    {
      statement.close();
    }
    if (id > -1)
    {
      updateAutoIncrement(model, id);
      notifyChanged(model, BaseModel.Action.INSERT);
    }
  }

  /**
   * Updates the row with the model's primary key; true when a row was changed.
   */
  private boolean updateRow(T model, DatabaseWrapper wrapper)
  {
    ContentValues values = new ContentValues();
    bindToContentValues(values, model);
    List<Object> args = new ArrayList<>();
    // This stub always uses REPLACE and ignores getUpdateOnConflictAction(), which DBFlow uses as
    // the conflict clause of updates.
    StringBuilder query = new StringBuilder("UPDATE OR REPLACE ").append(getTableName()).append(" SET ");
    int i = 0;
    for (Map.Entry<String, Object> value : values.valueSet())
    {
      query.append(i++ > 0 ? "," : "").append(value.getKey()).append("=?");
      args.add(value.getValue());
    }
    query.append(" WHERE ");
    getPrimaryConditionClause(model).appendConditionToQuery(query, args);
    boolean updated = wrapper.executeUpdateDelete(query.toString(), args.toArray()) > 0;
    if (updated)
    {
      notifyChanged(model, BaseModel.Action.UPDATE);
    }
    return updated;
  }

  @SuppressWarnings("unchecked")
  private void notifyChanged(T model, BaseModel.Action action)
  {
    FlowContentObserver.notifyModelChanged((Class<? extends Model>) getModelClass(), action, getPrimaryConditionClause(model).getConditions());
  }

  private DatabaseWrapper getDatabase()
  {
    return databaseDefinition.getWritableDatabase();
  }
}
