package com.dorrator.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Paging data of a list answer: whether this is the last page, the next page number and the
 * total item count.
 */
public class PageInfo {

    /**
     * All three fields are boxed, so a missing key stays null. Check for null before unboxing, for
     * example before if (getLastPage()).
     */
    @SerializedName("last_page")
    private Boolean lastPage;
    @SerializedName("next_page")
    private Integer nextPage;
    @SerializedName("total_items")
    private Integer totalItems;

    public Boolean getLastPage() {
        return lastPage;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    public Integer getTotalItems() {
        return totalItems;
    }
}
