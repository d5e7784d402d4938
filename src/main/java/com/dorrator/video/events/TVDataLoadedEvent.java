/*
 * A field-less marker; only its type carries meaning to receivers.
 */
package com.dorrator.video.events;

public class TVDataLoadedEvent
{
  public TVDataLoadedEvent() {}
}
