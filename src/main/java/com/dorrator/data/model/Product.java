/*
 * A product record whose fields are filled from JSON through Gson; the @SerializedName annotations
 * map snake_case keys such as product_id to the camelCase fields. It extends DBFlow's BaseModel,
 * and Offline rows reference it by id, loading it again with a select on that column. The class
 * has only a no-argument constructor and plain getters and setters, with no validation or derived
 * values.
 */
package com.dorrator.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Product extends BaseModel implements ICategorizable {

    private long id;
    /**
     * A separate value from id. Being a boxed Integer, it stays null when the key is absent.
     */
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("account_id")
    private Integer accountId;
    private String company;
    private String title;
    private String description;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * Nullable Long, like startDate and endDate, while datePurchased is kept as a String.
     */
    @SerializedName("created_at")
    private Long createdAt;
    @SerializedName("date_purchased")
    private String datePurchased;
    @SerializedName("start_date")
    private Long startDate;
    @SerializedName("end_date")
    private Long endDate;
    /**
     * These primitive flags default to false when the JSON omits them, whereas the boxed Integer
     * fields default to null.
     */
    @SerializedName("disable_streaming")
    private boolean disableStreaming;
    @SerializedName("disable_downloads")
    private boolean disableDownloads;
    @SerializedName("download_as_bundle")
    private boolean downloadAsBundle;
    /**
     * Nested object read from the "images" key by its field name.
     */
    private ProductImages images;
    @SerializedName("media_count")
    private Integer mediaCount;
    @SerializedName("media_duration")
    private Integer mediaDuration;
    @SerializedName("auto_play_next")
    private boolean autoPlayNext;
    @SerializedName("auto_play_delay")
    private Integer autoPlayDelay;

    /**
     * A public no-argument constructor lets libraries create an instance before setting its
     * fields.
     */
    public Product() {

    }

    /**
     * Returns 0 until an id is set or parsed, and Offline_Adapter writes this value as the
     * product_id key.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returned as the raw string from the JSON, with no parsing.
     */
    public String getDatePurchased() {
        return datePurchased;
    }

    public void setDatePurchased(String datePurchased) {
        this.datePurchased = datePurchased;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public boolean isDisableStreaming() {
        return disableStreaming;
    }

    public void setDisableStreaming(boolean disableStreaming) {
        this.disableStreaming = disableStreaming;
    }

    public boolean isDisableDownloads() {
        return disableDownloads;
    }

    public void setDisableDownloads(boolean disableDownloads) {
        this.disableDownloads = disableDownloads;
    }

    public boolean isDownloadAsBundle() {
        return downloadAsBundle;
    }

    public void setDownloadAsBundle(boolean downloadAsBundle) {
        this.downloadAsBundle = downloadAsBundle;
    }

    public ProductImages getImages() {
        return images;
    }

    public void setImages(ProductImages images) {
        this.images = images;
    }

    public Integer getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(Integer mediaCount) {
        this.mediaCount = mediaCount;
    }

    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(Integer mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public boolean isAutoPlayNext() {
        return autoPlayNext;
    }

    public void setAutoPlayNext(boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
    }

    public Integer getAutoPlayDelay() {
        return autoPlayDelay;
    }

    public void setAutoPlayDelay(Integer autoPlayDelay) {
        this.autoPlayDelay = autoPlayDelay;
    }

}
