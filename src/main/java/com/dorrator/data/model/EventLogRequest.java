/*
 * Request body that Gson serializes: app, OS and device fields plus a list of EventLog objects,
 * each written with its own snake_case keys and without its transient id.
 */
package com.dorrator.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventLogRequest {
    public String app;

    @SerializedName("app_version")
    public String appVersion;

    public String os;

    @SerializedName("os_version")
    public String osVersion;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("drift_offset")
    public int driftOffset;

    public List<EventLog> events;
}
