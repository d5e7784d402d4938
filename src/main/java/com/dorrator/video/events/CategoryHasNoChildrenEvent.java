/*
 * Carries the Category that has no children, in a final field set once.
 */
package com.dorrator.video.events;

import com.dorrator.data.model.Category;

public class CategoryHasNoChildrenEvent
{
  public final Category category;
  
  public CategoryHasNoChildrenEvent(Category category)
  {
    this.category = category;
  }
}
