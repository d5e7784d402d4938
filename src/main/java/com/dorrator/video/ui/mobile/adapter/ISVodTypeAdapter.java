package com.dorrator.video.ui.mobile.adapter;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;

import java.util.List;

/**
 * An adapter of one home row that shows products or media; null clears that kind from the row.
 */
public interface ISVodTypeAdapter {
    void addProducts(List<Product> products);

    /**
     * As with addProducts, null clears the media from the row.
     */
    void addMedia(List<Media> media);
}
