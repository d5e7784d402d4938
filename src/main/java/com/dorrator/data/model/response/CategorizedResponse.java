package com.dorrator.data.model.response;

import com.dorrator.data.model.ICategorizable;
import com.dorrator.data.model.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the items in a category, each a Product or a Media (see CategorizableDeserializer).
 */
public class CategorizedResponse {

    /**
     * Entries are Product, Media, or null for JSON nulls. pageInfo is null when page_info is
     * absent.
     */
    private List<ICategorizable> items;
    @SerializedName("page_info")
    private PageInfo pageInfo;

    public List<ICategorizable> getItems() {
        return items;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
