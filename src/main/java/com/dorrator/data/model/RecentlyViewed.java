package com.dorrator.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A product or media item a user viewed, with when and, for media, how far (in milliseconds); a
 * local row only.
 */
public class RecentlyViewed extends BaseModel {

    long id;
    long userId;
    long productId;
    long mediaId;
    Product product;
    Media media;
    Date timeViewed;
    /**
     * The product the media was opened from, or null.
     */
    Long fromProductId;
    /**
     * Null means unknown. getViewProgressPercent treats that as 0.
     */
    Long viewDuration;
    Long viewProgress;

    public RecentlyViewed() {

    }

    public long getId() {
        return id;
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

    public void setTimeViewed(Date timeViewed) {
        this.timeViewed = timeViewed;
    }

    public Long getFromProductId() {
        return fromProductId;
    }

    public void setFromProductId(Long fromProductId) {
        this.fromProductId = fromProductId;
    }

    public void setViewDuration(Long viewDuration) {
        this.viewDuration = viewDuration;
    }

    public Long getViewProgress() {
        return viewProgress;
    }

    public void setViewProgress(Long viewProgress) {
        this.viewProgress = viewProgress;
    }

    /**
     * Progress as a whole percentage of the duration, from 0 to 100 (100 = watched to the end);
     * 0 when progress or duration is unknown.
     */
    public int getViewProgressPercent() {
        // This also avoids dividing by zero or by a negative duration.
        if (viewProgress == null || viewDuration == null || viewDuration <= 0) {
            return 0;
        }
        // Multiplies before dividing so that whole-number division keeps precision. For example,
        // 45000 ms of 60000 gives 4500000 / 60000 = 75. Progress past the end, such as 70000 of
        // 60000, gives 116, which is clamped to 100.
        return (int) Math.max(0, Math.min(100, viewProgress * 100 / viewDuration));
    }
}
