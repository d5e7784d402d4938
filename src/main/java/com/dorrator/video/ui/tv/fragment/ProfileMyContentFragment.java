/*
 * Shows the user's products in a one-column grid, adds a view-all card when the list is long, and
 * opens a details or collection screen for a clicked card. onCreate injects dependencies and sets
 * the grid presenter and card adapter, and onViewCreated then fetches the user's details and fills
 * the adapter from the returned products. Clicks are routed by item type to product details, media
 * details or the user collections grid.
 */
package com.dorrator.video.ui.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import android.view.View;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVUserCollectionsGridActivity;
import com.dorrator.video.ui.tv.fragment.presenter.MainCardPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProfileMyContentFragment extends VerticalGridFragment
        implements OnItemViewClickedListener {

    @Inject UserManager userManager;
    @Inject IVDataRepository dataRepository;

    private ArrayObjectAdapter adapter;
    /**
     * One column, so the grid reads as a single vertical list.
     */
    private int columnCount = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IVApplication.getInstance().getComponent().injectProfileMyContentFragment(this);

        VerticalGridPresenter verticalGridPresenter = new VerticalGridPresenter();
        verticalGridPresenter.setNumberOfColumns(columnCount);
        setGridPresenter(verticalGridPresenter);
        verticalGridPresenter.setOnItemViewClickedListener(this);

        // Injection above must finish first, because the card presenter takes its config from the
        // injected user manager.
        adapter = new ArrayObjectAdapter(new MainCardPresenter(userManager.getConfig()));
        setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        loadProducts();
    }

    private void loadProducts() {
        // Needs the view to exist, which is why loadProducts is called from onViewCreated.
        getView().scrollTo(0, 0);
        dataRepository.fetchUser(new IVDataRepository.UserDetailsCallback() {
            @Override
            public void onUserDetailsSuccess(UserDetailsResponse response) {
                List<Product> productList = new ArrayList<>();
                MainCardPresenter.ViewAllItem viewAllItem = null;
                // Ten or fewer products are all shown. With more, indices 0 to 10 are copied and a
                // view-all card follows, so 25 products give 11 product cards plus one view-all
                // card. A null product list adds nothing.
                if (response.getProducts() != null && response.getProducts().size() <= 10) {
                    productList.addAll(response.getProducts());
                } else if (response.getProducts() != null) {
                    for (int i = 0; i <= 10; i++) {
                        productList.add(response.getProducts().get(i));
                    }
                    viewAllItem = new MainCardPresenter.ViewAllItem();
                }

                // Products go in at index 0, ahead of anything already in the adapter, and the
                // view-all card is appended at the end.
                adapter.addAll(0, productList);
                if (viewAllItem != null) {
                    adapter.add(viewAllItem);
                }
            }

            @Override
            public void onUserDetailsError() {

            }
        });
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Null items are ignored, and any type other than the three below does nothing.
        if (item == null) return;

        Context context = itemViewHolder.view.getContext();
        if (item instanceof Product) {
            Product product = (Product) item;
            Intent i = new Intent(context, TVProductDetailsActivity.class);
            // Each branch passes the id its target screen reads from the extra; the view-all card
            // passes a view type of 0.
            i.putExtra("extra_product_id", product.getProductId());
            context.startActivity(i);
        } else if (item instanceof Media) {
            Media media = (Media) item;
            Intent i = new Intent(context, TVMediaDetailsActivity.class);
            i.putExtra("extra_media_id", media.getResourceId());
            context.startActivity(i);
        } else if (item instanceof MainCardPresenter.ViewAllItem) {
            Intent i = new Intent(context, TVUserCollectionsGridActivity.class);
            i.putExtra("extra_view_type", 0);
            context.startActivity(i);
        }
    }
}
