// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.annotation;

/**
 * How SQLite resolves a constraint conflict on insert or update.
 */
public enum ConflictAction
{
  /**
   * Only REPLACE is defined in this stub; DBFlow also has NONE, ROLLBACK, ABORT, FAIL and IGNORE.
   */
  REPLACE
}
