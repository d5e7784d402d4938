/*
 * Holds bare ids for the user, product and media next to full Product, Media and MediaInstance
 * objects. Each setter fills one field on its own, so nothing here keeps productId and mediaId in
 * step with product and media.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A user's download of one media item: the download manager's id (offlineId) and the rendition
 * downloaded; a local row only.
 */
public class Offline extends BaseModel {

    long id;
    /**
     * Kept as a bare number, with no User object beside it.
     */
    long userId;
    long productId;
    long mediaId;
    /**
     * Primitive long, so a download id that was never set reads as 0.
     */
    long offlineId;
    Product product;
    Media media;
    MediaInstance mediaInstance;

    public Offline() {

    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(long offlineId) {
        this.offlineId = offlineId;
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

    public MediaInstance getMediaInstance() {
        return mediaInstance;
    }

    public void setMediaInstance(MediaInstance mediaInstance) {
        this.mediaInstance = mediaInstance;
    }
}
