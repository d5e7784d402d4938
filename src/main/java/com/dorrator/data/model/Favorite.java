package com.dorrator.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A product or a media item a user marked as favourite; a local row only, never sent or received.
 */
public class Favorite extends BaseModel {

    /**
     * Row id. This class has no setter for it.
     */
    long id;
    User user;
    /**
     * These plain ids are separate from the product and media objects below. Setting one does not
     * set the other, so callers have to keep them matching.
     */
    long productId;
    long mediaId;
    /**
     * The product the favourite media was opened from, or null.
     */
    Long fromProductId;
    Product product;
    Media media;

    public Favorite() {

    }

    public long getId() {
        return id;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public Long getFromProductId() {
        return fromProductId;
    }

    public void setFromProductId(Long fromProductId) {
        this.fromProductId = fromProductId;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
