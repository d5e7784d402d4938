/*
 * Holds one analytics event as both a DBFlow row and a Gson JSON object. EventLog_Adapter copies
 * each field to and from its own column of the EventLog table. The SerializedName annotations give
 * the snake_case keys used when events are sent inside EventLogRequest. The string constants are
 * the values this code expects in type, mediaType and deliveryType, but the setters store whatever
 * string they are given.
 */
package com.dorrator.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class EventLog extends BaseModel {

    /**
     * Candidate values for type; nothing in this class checks that type is one of them.
     */
    public static final String EVENT_LOGIN = "login";
    public static final String EVENT_FAVORITE = "favorite";
    public static final String EVENT_UNFAVORITE = "unfavorite";
    public static final String EVENT_DOWNLOAD_START = "download_start";
    public static final String EVENT_DOWNLOAD_COMPLETE = "download_complete";
    public static final String EVENT_VIEW_SEGMENT = "view_segment";

    /**
     * Candidate values for mediaType.
     */
    public static final String MEDIA_TYPE_VIDEO = "video";
    public static final String MEDIA_TYPE_AUDIO = "audio";
    public static final String MEDIA_TYPE_BOOK = "book";
    public static final String MEDIA_TYPE_DOCUMENT = "document";

    /**
     * Candidate values for deliveryType.
     */
    public static final String DELIVERY_TYPE_STREAMING = "streaming";
    public static final String DELIVERY_TYPE_DOWNLOAD = "download";

    /**
     * Local row key, read and written directly by EventLog_Adapter in the same package; it is 0
     * until the adapter stores the AUTOINCREMENT value from an insert. Because it is transient,
     * Gson leaves it out of the JSON by default.
     */
    transient long id;

    private String type;

    @SerializedName("occurred_at")
    private long occurredAt;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("account_id")
    private int accountId;

    /**
     * Boxed so that "absent" differs from 0: the adapter writes NULL for null and reads NULL back
     * as null, whereas the int fields come back as 0.
     */
    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("resource_id")
    private Integer resourceId;

    /**
     * Stored as 1 or 0; on load only a stored 1 counts as true.
     */
    private boolean offline;

    @SerializedName("delivery_type")
    private String deliveryType;

    @SerializedName("media_resolution")
    private String mediaResolution;

    @SerializedName("media_format")
    private String mediaFormat;

    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("media_length")
    private Integer mediaLength;

    /**
     * Persisted only as the segment's id in segment_id, and loading an EventLog runs a separate
     * query to fetch the segment row.
     */
    private EventLogSegment segment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getOccurredAt() {
        return occurredAt;
    }

    public void setOccurredAt(long occurredAt) {
        this.occurredAt = occurredAt;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getMediaResolution() {
        return mediaResolution;
    }

    public void setMediaResolution(String mediaResolution) {
        this.mediaResolution = mediaResolution;
    }

    public String getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaFormat(String mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public Integer getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(Integer mediaLength) {
        this.mediaLength = mediaLength;
    }

    public EventLogSegment getSegment() {
        return segment;
    }

    public void setSegment(EventLogSegment segment) {
        this.segment = segment;
    }
}
