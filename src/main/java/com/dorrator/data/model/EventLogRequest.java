package com.dorrator.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body that wraps a batch of events together with app and device details.
 */
public class EventLogRequest {
    public String app;

    @SerializedName(a = "app_version")
    public String appVersion;

    public String os;

    @SerializedName(a = "os_version")
    public String osVersion;

    @SerializedName(a = "device_id")
    public String deviceId;

    /**
     * Sent alongside every event in the batch.
     */
    @SerializedName(a = "drift_offset")
    public int driftOffset;

    public List<EventLog> events;
}
