// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

/**
 * Stores a Date as its milliseconds since the epoch.
 */
public class DateConverter extends TypeConverter<Long, Date>
{

  /**
   * Column value of a Date; null stays null.
   */
  public Long a(Date model)
  {
    return model == null ? null : model.getTime();
  }

  /**
   * Date of a column value; null stays null.
   */
  public Date a(Long data)
  {
    return data == null ? null : new Date(data);
  }
}
