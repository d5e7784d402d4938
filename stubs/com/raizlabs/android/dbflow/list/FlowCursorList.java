// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.list;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A list of models read on demand from an open cursor, keeping the most recently read ones.
 */
public class FlowCursorList<T>
{
  private final ModelQueriable<T> modelQueriable;
  private final ModelAdapter<T> modelAdapter;
  private final Map<Long, T> modelCache;
  private Cursor cursor;

  private FlowCursorList(Builder<T> builder)
  {
    modelQueriable = builder.modelQueriable;
    modelAdapter = FlowManager.getModelAdapter(builder.table);
    final int cacheSize = builder.cacheSize;
    modelCache = new LinkedHashMap<Long, T>(16, 0.75f, true)
    {
      @Override
      protected boolean removeEldestEntry(Map.Entry<Long, T> eldest)
      {
        return size() > cacheSize;
      }
    };
    cursor = modelQueriable.query();
  }

  /**
   * The model at the position, or null when the position is out of range or the list is closed.
   */
  public T getItem(long position)
  {
    T model = modelCache.get(position);
    if (model == null && cursor != null && cursor.moveToPosition((int) position))
    {
      model = modelAdapter.loadFromCursor(cursor);
      modelCache.put(position, model);
    }
    return model;
  }

  /**
   * The number of rows, 0 when closed.
   */
  public int getCount()
  {
    return cursor == null ? 0 : cursor.getCount();
  }

  /**
   * Closes the cursor and runs the query again.
   */
  public void c()
  {
    close();
    cursor = modelQueriable.query();
  }

  public void close()
  {
    modelCache.clear();
    if (cursor != null)
    {
      cursor.close();
    }
    cursor = null;
  }

  /**
   * Builds a FlowCursorList, whose query runs when it is built.
   */
  public static class Builder<T>
  {
    private final Class<T> table;
    private ModelQueriable<T> modelQueriable;
    private int cacheSize = 50;

    public Builder(Class<T> table)
    {
      this.table = table;
    }

    /**
     * How many read models are kept.
     */
    public Builder<T> a(int cacheSize)
    {
      this.cacheSize = cacheSize;
      return this;
    }

    public Builder<T> modelQueriable(ModelQueriable<T> modelQueriable)
    {
      this.modelQueriable = modelQueriable;
      return this;
    }

    public FlowCursorList<T> build()
    {
      return new FlowCursorList<>(this);
    }
  }
}
