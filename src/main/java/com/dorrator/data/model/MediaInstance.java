package com.dorrator.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

/**
 * One rendition of a Media: its format ("hls" or "mp4"), resolution, URL and size in bytes.
 */
public class MediaInstance extends BaseModel {

    /**
     * Media compares formats against these ignoring case, so "HLS" from the server matches as
     * well.
     */
    public static final String FORMAT_HLS = "hls";
    public static final String FORMAT_MP4 = "mp4";

    /**
     * Row id. Media.linkInstances copies a stored row's id here so that the row is reused.
     */
    private long id;
    private String resolution;
    private String format;
    private String url;
    /**
     * Kept as the String that was read. Nothing here checks that it is numeric.
     */
    private String size;

    /**
     * The owning Media's key (media_resourceId), set by Media.getMediaInstances(); only for the
     * database, so transient keeps it out of JSON.
     */
    transient ForeignKeyContainer<Media> media;

    public MediaInstance() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
