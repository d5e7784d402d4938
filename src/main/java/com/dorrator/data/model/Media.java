package com.dorrator.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A media item (video, audio, book or document) with its renditions; read from JSON and stored
 * as one row keyed by resourceId, its MediaInstance rows pointing back at it.
 */
public class Media extends BaseModel implements ICategorizable {

    @SerializedName("resource_id")
    private Integer resourceId;
    private String title;
    private String description;
    private String type;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("download_url")
    private String downloadUrl;
    private String extension;
    /**
     * Length in seconds.
     */
    private Integer duration;
    @SerializedName("cover_art")
    private Image coverArt;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("start_date")
    private Long startDate;
    @SerializedName("end_date")
    private Long endDate;

    /**
     * Filled from JSON, or loaded from the database on the first getMediaInstances() call;
     * Media_Adapter saves and deletes these with the Media and clears the field after a delete.
     */
    List<MediaInstance> instances;

    public Media() {

    }

    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Image getCoverArt() {
        return coverArt;
    }

    public void setCoverArt(Image coverArt) {
        this.coverArt = coverArt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    /**
     * The renditions of this media: the ones read from JSON, linked to this media so they are
     * stored under its resourceId, or else the stored rows whose media_resourceId is this
     * resourceId. Null when there are none and resourceId is null.
     */
    public List<MediaInstance> getMediaInstances() {
        // An empty list counts as not loaded, so media whose JSON carried an empty array still
        // falls back to the stored rows. When resourceId is null the field is returned as it is,
        // which may be an empty list rather than null.
        if (instances == null || instances.isEmpty()) {
            if (resourceId != null) {
                instances = SQLite.select().from(MediaInstance.class)
                        .where(MediaInstance_Table.media_resourceId.eq(resourceId)).c();
            }
        } else {
            // Runs on every call with a non-empty list; instances that already have an owner are
            // skipped, so repeat calls add no database work once all are linked.
            linkInstances();
        }
        return instances;
    }

    /**
     * Points instances that have no owner yet at this media; one that matches a stored row of this
     * media by URL takes over that row's id, so saving the media again does not duplicate rows.
     */
    private void linkInstances() {
        // Without a resourceId there is no key to point at, so the instances stay without an
        // owner.
        if (resourceId == null) {
            return;
        }
        List<MediaInstance> stored = null;
        for (MediaInstance instance : instances) {
            // An instance that already has an owner keeps it, even when that owner is another
            // media.
            if (instance.media != null) {
                continue;
            }
            instance.media = new ForeignKeyContainer<Media>(Media.class);
            instance.media.a("resourceId", resourceId);
            // The stored rows are queried at most once per call, and only if some instance needs
            // linking.
            if (stored == null) {
                stored = SQLite.select().from(MediaInstance.class)
                        .where(MediaInstance_Table.media_resourceId.eq(resourceId)).c();
            }
            for (MediaInstance row : stored) {
                // The stored row's URL is tested first, so a row with a null URL never matches; an
                // instance with a null URL never matches either. The first matching row wins.
                if (row.getUrl() != null && row.getUrl().equals(instance.getUrl())) {
                    instance.setId(row.getId());
                    break;
                }
            }
        }
    }

    public boolean isVideo() {
        // The constant is on the left, so a null type gives false instead of throwing.
        return EventLog.MEDIA_TYPE_VIDEO.equals(type);
    }

    public boolean isAudio() {
        return EventLog.MEDIA_TYPE_AUDIO.equals(type);
    }

    /**
     * Books count as documents: both are read, not played.
     */
    public boolean isDocument() {
        // A null type is neither.
        return EventLog.MEDIA_TYPE_DOCUMENT.equals(type) || EventLog.MEDIA_TYPE_BOOK.equals(type);
    }

    public boolean isPlayableMedia() {
        // Documents and books are never playable.
        return isVideo() || isAudio();
    }

    /**
     * A new, modifiable list of the MP4 instances in the given list; empty when there are none.
     */
    public List<MediaInstance> getMp4MediaInstances(List<MediaInstance> mediaInstances) {
        List<MediaInstance> mp4Instances = new ArrayList<>();
        if (mediaInstances != null) {
            for (MediaInstance instance : mediaInstances) {
                // A null format never matches, and letter case is ignored.
                if (MediaInstance.FORMAT_MP4.equalsIgnoreCase(instance.getFormat())) {
                    mp4Instances.add(instance);
                }
            }
        }
        return mp4Instances;
    }

    /**
     * The first HLS instance in the given list, or null when there is none.
     */
    public MediaInstance getHLSMediaInstance(List<MediaInstance> mediaInstances) {
        if (mediaInstances != null) {
            for (MediaInstance instance : mediaInstances) {
                // Only the first match is returned; later HLS instances are ignored.
                if (MediaInstance.FORMAT_HLS.equalsIgnoreCase(instance.getFormat())) {
                    return instance;
                }
            }
        }
        return null;
    }
}
