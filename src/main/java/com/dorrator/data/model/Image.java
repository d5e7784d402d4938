/*
 * Carries the three URL strings of one picture plus a numeric row id, each read and set only
 * through plain getters and setters.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Image URLs in three sizes (cover art and product images), stored as one row per image.
 */
public class Image extends BaseModel {

    /**
     * Primitive, so it reads as 0, not null, until set.
     */
    private long id;
    private String original;
    private String small;
    private String thumbnail;

    public Image() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
