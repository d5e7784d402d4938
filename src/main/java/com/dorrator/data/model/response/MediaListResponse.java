/*
 * Gson fills the media list and its paging block from one answer; each stays null when its key is
 * absent.
 */
package com.dorrator.data.model.response;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of media items.
 */
public class MediaListResponse {

    private List<Media> media;
    @SerializedName("page_info")
    private PageInfo pageInfo;

    public List<Media> getMedia() {
        return media;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
