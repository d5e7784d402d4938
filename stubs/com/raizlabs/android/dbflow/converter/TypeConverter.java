// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.converter;

/**
 * Base of the converters that turn a model field type into a column value and back.
 */
public abstract class TypeConverter<DataClass, ModelClass>
{
}
