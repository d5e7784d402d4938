/*
 * Carries the selected Category in a final field that is set once.
 */
package com.dorrator.video.events;

import com.dorrator.data.model.Category;

public class CategorySelectedEvent
{
  public final Category category;
  
  public CategorySelectedEvent(Category category)
  {
    this.category = category;
  }
}
