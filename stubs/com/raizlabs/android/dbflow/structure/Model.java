// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure;

/**
 * Marks a class stored in a table.
 */
public interface Model
{
}
