package com.dorrator.data.model.response;

/**
 * Answer of the event upload; its body is not read, only its status.
 */
public class EventLogResponse {
}
