/*
 * Has no fields, so receivers act on the event type alone.
 */
package com.dorrator.video.events;

public class TVDataLoadStartedEvent
{
  public TVDataLoadStartedEvent() {}
}
