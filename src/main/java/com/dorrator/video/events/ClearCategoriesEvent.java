package com.dorrator.video.events;

/**
 * Has no fields, so receivers act on the event type alone.
 */
public class ClearCategoriesEvent
{
  public ClearCategoriesEvent() {}
}
