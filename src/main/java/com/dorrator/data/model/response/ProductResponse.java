package com.dorrator.data.model.response;

import com.dorrator.data.model.MediaObjects;
import com.dorrator.data.model.Product;

/**
 * Answer of one product: the product and a page of its media.
 */
public class ProductResponse {

    private Product product;
    /**
     * Read from the media key and null when it is absent. Only product has a setter.
     */
    private MediaObjects media;

    public ProductResponse() {

    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public MediaObjects getMedia() {
        return media;
    }
}
