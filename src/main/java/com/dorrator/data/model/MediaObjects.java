/*
 * Holds one page of a JSON response for Gson: a list of Media plus paging information.
 */
package com.dorrator.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaObjects {
    List<Media> objects;

    /**
     * Gson reads this field from the snake_case key page_info. The objects field is matched by its
     * own name.
     */
    @SerializedName("page_info")
    PageInfo pageInfo;

    public List<Media> getObjects() {
        return objects;
    }

    public void setObjects(List<Media> objects) {
        this.objects = objects;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
