package com.dorrator.data.model.response;

/**
 * Answer of a search: a page of matching products and a page of matching media.
 */
public class SearchResponse {

    /**
     * Either part is null when its key is absent, even if the other part has results.
     */
    private ProductsListResponse products;
    private MediaListResponse media;

    public ProductsListResponse getProducts() {
        return products;
    }

    public MediaListResponse getMedia() {
        return media;
    }
}
