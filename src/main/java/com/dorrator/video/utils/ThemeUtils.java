package com.dorrator.video.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

/**
 * Reads colours from the current theme and tints drawables and menu icons.
 */
public final class ThemeUtils
{
  private ThemeUtils()
  {
  }

  /**
   * Returns the colour the context's theme gives the attribute, or 0 when the theme does not set
   * it.
   */
  public static int getThemeColor(Context context, int attr)
  {
    TypedValue value = new TypedValue();
    // Returning 0 here cannot be told apart from a theme colour of 0 (transparent black).
    if (!context.getTheme().resolveAttribute(attr, value, true))
    {
      return 0;
    }
    // A reference to a colour resource is looked up through ContextCompat; a literal colour value
    // sits directly in data.
    if (value.resourceId != 0)
    {
      return ContextCompat.getColor(context, value.resourceId);
    }
    return value.data;
  }

  /**
   * Tints the drawable in place; drawables shared through a resource should be mutated first.
   */
  public static void tintDrawable(Drawable drawable, int color)
  {
    if (drawable != null)
    {
      // SRC_IN keeps the drawable's shape and alpha and replaces its colours.
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  public static void tintMenuItem(MenuItem item, int color)
  {
    if (item != null && item.getIcon() != null)
    {
      // Mutating first keeps the tint from spreading to other users of the same icon state.
      Drawable icon = item.getIcon().mutate();
      tintDrawable(icon, color);
      item.setIcon(icon);
    }
  }
}
