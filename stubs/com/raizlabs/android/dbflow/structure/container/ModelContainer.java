// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;

/**
 * Holds the column values of a model of class T in a data object of type D, keyed by unquoted
 * column name.
 */
public interface ModelContainer<T, D> extends Model
{

  /**
   * The value as an Integer, null when absent.
   */
  Integer c(String key);

  /**
   * The value as a Long, null when absent.
   */
  Long d(String key);

  /**
   * The value as a long, 0 when absent.
   */
  long e(String key);

  /**
   * The value as a String, null when absent.
   */
  String f(String key);

  /**
   * The raw value, null when absent.
   */
  Object a(String key);

  /**
   * Puts a value.
   */
  void a(String key, Object value);

  /**
   * Puts a value under the property's unquoted column name.
   */
  void a(IProperty property, Object value);

  /**
   * Puts null.
   */
  void b(String key);

  /**
   * A container of class U around the given data (as a nested value of this container), null when
   * the data is null.
   */
  <U> ModelContainer<U, ?> a(Object data, Class<U> table);

  /**
   * A new empty data object.
   */
  D e();

  /**
   * The data object.
   */
  D a();

  void save();
}
