package com.dorrator.video.ui.tv.adapter;

import android.content.Context;

import com.championship.video.R;
import com.dorrator.data.model.Product;

import java.util.List;

/**
 * The products row of the search results, filled page by page.
 */
public class SearchProductsAdapter extends PaginationAdapter {

    public SearchProductsAdapter(Context context) {
        // The row's header is the products label.
        super(context, context.getString(R.string.text_products));
    }

    public void addProducts(List<Product> products) {
        // Hands the results to the base class as one loaded page.
        onPageLoaded(products);
    }

    public void showLoading() {
        startLoading();
    }

    /**
     * Removes the loading card; does nothing when none is shown.
     */
    public void hideLoading() {
        if (isLoading()) {
            stopLoading();
        }
    }

    /**
     * Also ends a page load in progress, so the next search can page again.
     */
    @Override
    public void clear() {
        // The loading state is reset before the items go.
        hideLoading();
        super.clear();
    }
}
