// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Sets up the cast button of a menu.
 */
public class CastButtonFactory
{
  private CastButtonFactory()
  {
  }

  /**
   * Returns the menu's cast item unchanged: there is no media router to attach.
   */
  public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId)
  {
    return menu.findItem(menuResourceId);
  }
}
