/*
 * Groups the three Image references of a product, namely vertical and horizontal cover art and a
 * banner, mapped from snake_case JSON keys by @SerializedName. It has only getters and setters,
 * with no logic.
 */
package com.dorrator.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ProductImages extends BaseModel {

    private long id;
    @SerializedName("vertical_cover_art")
    private Image verticalCoverArt;
    @SerializedName("horizontal_cover_art")
    private Image horizontalCoverArt;
    @SerializedName("banner_image")
    private Image bannerImage;

    public ProductImages() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Image getVerticalCoverArt() {
        return verticalCoverArt;
    }

    public void setVerticalCoverArt(Image verticalCoverArt) {
        this.verticalCoverArt = verticalCoverArt;
    }

    public Image getHorizontalCoverArt() {
        return horizontalCoverArt;
    }

    public void setHorizontalCoverArt(Image horizontalCoverArt) {
        this.horizontalCoverArt = horizontalCoverArt;
    }

    public Image getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(Image bannerImage) {
        this.bannerImage = bannerImage;
    }
}
