/*
 * Gson fills the products list and its paging block from one answer; each stays null when its key
 * is missing.
 */
package com.dorrator.data.model.response;

import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.Product;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of products.
 */
public class ProductsListResponse {

    private List<Product> products;
    @SerializedName("page_info")
    private PageInfo pageInfo;

    public List<Product> getProducts() {
        return products;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
