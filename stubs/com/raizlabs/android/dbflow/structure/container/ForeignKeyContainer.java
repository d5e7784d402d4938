// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map-backed container that stands for a related row, usually by its key columns only.
 */
public class ForeignKeyContainer<T> implements ModelContainer<T, Map<String, Object>>
{
  private final Class<T> table;
  private final Map<String, Object> data;

  public ForeignKeyContainer(Class<T> table)
  {
    this(table, new LinkedHashMap<>());
  }

  public ForeignKeyContainer(Class<T> table, Map<String, Object> data)
  {
    this.table = table;
    this.data = data;
  }

  @Override
  public Integer c(String key)
  {
    Object value = data.get(key);
    if (value == null)
    {
      return null;
    }
    return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
  }

  @Override
  public Long d(String key)
  {
    Object value = data.get(key);
    if (value == null)
    {
      return null;
    }
    return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
  }

  @Override
  public long e(String key)
  {
    Long value = d(key);
    return value == null ? 0 : value;
  }

  @Override
  public String f(String key)
  {
    Object value = data.get(key);
    return value == null ? null : value.toString();
  }

  @Override
  public Object a(String key)
  {
    return data.get(key);
  }

  @Override
  public void a(String key, Object value)
  {
    data.put(key, value);
  }

  @Override
  public void a(IProperty property, Object value)
  {
    data.put(property.getNameRaw(), value);
  }

  @Override
  public void b(String key)
  {
    data.put(key, null);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <U> ModelContainer<U, ?> a(Object data, Class<U> table)
  {
    if (data == null)
    {
      return null;
    }
    if (data instanceof ModelContainer)
    {
      return (ModelContainer<U, ?>) data;
    }
    return new ForeignKeyContainer<>(table, (Map<String, Object>) data);
  }

  @Override
  public Map<String, Object> e()
  {
    return new LinkedHashMap<>();
  }

  @Override
  public Map<String, Object> a()
  {
    return data;
  }

  /**
   * Does nothing: the container holds only a reference to a row, and the referenced model is
   * saved through its own instance, so writing this partial copy would null its other columns.
   */
  @Override
  public void save()
  {
  }
}
