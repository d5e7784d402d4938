package com.dorrator.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Logo URLs of an account in three sizes, stored as one row and referenced by Config.
 */
public class UserLogo extends BaseModel {

    /**
     * Row id. Any size URL may be null, because nothing here fills in a missing one.
     */
    private long id;
    private String large;
    private String small;
    private String thumb;

    public UserLogo() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
