// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells its listeners about saves, inserts, updates and deletes of models in the tables it is
 * registered for. Changes are reported in-process: at once when they happen on the thread of the
 * observer's handler, else posted to that handler.
 */
public class FlowContentObserver
{
  private static final Set<FlowContentObserver> REGISTERED = new CopyOnWriteArraySet<>();

  private final Handler handler;
  private final Set<Class<?>> tables = new CopyOnWriteArraySet<>();
  private final Set<OnModelStateChangedListener> listeners = new CopyOnWriteArraySet<>();

  public FlowContentObserver(Handler handler)
  {
    this.handler = handler;
  }

  /**
   * Receives the changes of single models.
   */
  public interface OnModelStateChangedListener
  {

    /**
     * @param table the model class of the changed row
     * @param action what happened to the row
     * @param primaryKeyValues the primary key conditions of the row
     */
    void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues);
  }

  public void registerForContentChanges(Context context, Class<?> table)
  {
    // The context is ignored in this stub; DBFlow's observer registers with the context's content
    // resolver for the table's URI.
    tables.add(table);
    REGISTERED.add(this);
  }

  /**
   * Stops observing all tables.
   */
  public void unregisterForContentChanges(Context context)
  {
    REGISTERED.remove(this);
    tables.clear();
  }

  public void addModelChangeListener(OnModelStateChangedListener listener)
  {
    listeners.add(listener);
  }

  public void removeModelChangeListener(OnModelStateChangedListener listener)
  {
    listeners.remove(listener);
  }

  /**
   * Reports a change of one model to every observer registered for its table.
   */
  public static void notifyModelChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues)
  {
    for (FlowContentObserver observer : REGISTERED)
    {
      if (observer.tables.contains(table))
      {
        observer.dispatch(table, action, primaryKeyValues);
      }
    }
  }

  /**
   * Drops every registration, as when the process starts.
   */
  public static void clearRegistrations()
  {
    for (FlowContentObserver observer : REGISTERED)
    {
      observer.tables.clear();
    }
    REGISTERED.clear();
  }

  private void dispatch(final Class<? extends Model> table, final BaseModel.Action action, final SQLCondition[] primaryKeyValues)
  {
    if (handler == null || handler.getLooper() == Looper.myLooper())
    {
      for (OnModelStateChangedListener listener : listeners)
      {
        listener.onModelStateChanged(table, action, primaryKeyValues);
      }
    }
    else
    {
      handler.post(() -> dispatch(table, action, primaryKeyValues));
    }
  }
}
