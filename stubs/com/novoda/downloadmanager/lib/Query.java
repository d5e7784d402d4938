// Stand-in for the Novoda download-manager library 0.3.x (com.novoda.downloadmanager); not the real library.
package com.novoda.downloadmanager.lib;

/**
 * Selects downloads by id; a query without ids selects every download.
 */
public class Query
{

  long[] ids;

  /**
   * setFilterById(ids).
   */
  public Query a(long... ids)
  {
    this.ids = ids;
    return this;
  }
}
