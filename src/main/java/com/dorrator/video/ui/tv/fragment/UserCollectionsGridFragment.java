/*
 * Shows one of the user's collections (products, favorites, recently viewed entries or a mixed
 * categorizable list) as a Leanback vertical grid of cards, and opens the matching details screen
 * when a card is clicked. Dependencies are injected in onCreate, and onViewCreated then builds the
 * grid presenter, card presenter, adapter and click listener. The four setters dereference
 * cardAdapter and gridPresenter, so they can only run after onViewCreated. Each setter replaces
 * the adapter contents, sizes the grid from the list length, hands the presenter and adapter to
 * GridFragment and marks the data as loaded.
 */
package com.dorrator.video.ui.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import android.view.View;

import com.championship.video.R;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.ICategorizable;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.fragment.presenter.GridCardPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UserCollectionsGridFragment extends GridFragment
{
    private static final String TAG = TVODGridFragment.class.getSimpleName();

    @Inject
    UserManager userManager;

    @Inject
    IVDataRepository dataRepository;

    @Inject
    EventBus eventBus;

    private VerticalGridPresenter gridPresenter;
    private ArrayObjectAdapter cardAdapter;
    private GridCardPresenter cardPresenter;

    private List<Product> products;
    private List<Favorite> favorites;
    private List<RecentlyViewed> recentlyViewed;
    private final int spanCount = 1;
    private List<ICategorizable> categorizables = new ArrayList<>();
    /**
     * Set to true by every setter once a list has been placed in the grid.
     */
    private boolean dataLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads userManager.getConfig() when building the
        // card presenter.
        IVApplication.getInstance().getComponent().injectUserCollectionsGridFragment(this);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState)
    {
        super.onViewCreated(view,
                savedInstanceState);
        updateHeadersState();
    }

    private void updateHeadersState()
    {
        // The single column set here is replaced by updateSelectedPosition with 2 or 3 columns as
        // soon as a setter runs.
        gridPresenter = new VerticalGridPresenter(1);
        gridPresenter.setNumberOfColumns(1);

        // The config supplies the theme applied to each card; the card width is pushed in later by
        // updateSelectedPosition.
        cardPresenter = new GridCardPresenter(userManager.getConfig());

        cardAdapter = new ArrayObjectAdapter(cardPresenter);

        setOnItemViewClickedListener(new OnItemViewClickedListener()
        {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder,
                                      Object item,
                                      RowPresenter.ViewHolder rowViewHolder,
                                      Row row)
            {
                Context context = itemViewHolder.view.getContext();
                // Holds the product that a favorited or recently viewed media item was reached
                // from, so the media details screen also receives that product id.
                Long fromProductId = null;

                // Favorites and recently viewed entries wrap the actual product or media
                if (item instanceof Favorite) {
                    Favorite favorite = (Favorite)item;
                    Media media = favorite.getMedia();
                    Product product = favorite.getProduct();

                    // A wrapped product takes precedence over wrapped media; if the wrapper holds
                    // neither, item stays the wrapper, no branch below matches and the click does
                    // nothing.
                    if (product != null) {
                        item = product;
                    } else if (media != null) {
                        fromProductId = favorite.getFromProductId();
                        item = media;
                    }
                } else if (item instanceof RecentlyViewed) {
                    RecentlyViewed rv = (RecentlyViewed)item;
                    Media media = rv.getMedia();
                    Product product = rv.getProduct();

                    if (product != null) {
                        item = product;
                    } else if (media != null) {
                        fromProductId = rv.getFromProductId();
                        item = media;
                    }
                }

                if (item instanceof Product) {
                    Product product = (Product)item;
                    Intent intent = new Intent(context, TVProductDetailsActivity.class);

                    // Product cards open the product details screen keyed by the product id.
                    intent.putExtra("extra_product_id", product.getProductId());
                    context.startActivity(intent);
                } else if (item instanceof Media) {
                    Media media = (Media)item;
                    Intent intent = new Intent(context, TVMediaDetailsActivity.class);

                    intent.putExtra("extra_media_id", media.getResourceId());

                    if (fromProductId != null) {
                        // The Long is narrowed to int and sent under the same key the product
                        // screen uses, alongside the media id.
                        intent.putExtra("extra_product_id", fromProductId.intValue());
                    }

                    context.startActivity(intent);
                }
            }
        });
    }

    public void setProducts(List<Product> products)
    {
        this.products = products;

        // Clearing first keeps a previously shown collection from remaining in the grid.
        cardAdapter.clear();
        if (this.products != null) {
            cardAdapter.addAll(0, this.products);
        }

        // A null list counts as 0 items, which gives the 2-column layout.
        int size = products == null ? 0 : products.size();

        // Layout and card width are set before setAdapter so cards created and bound for the new
        // list use the new width.
        updateSelectedPosition(size);
        setGridPresenter(gridPresenter);
        attachGridView();
        setAdapter(cardAdapter);
        dataLoaded = true;
    }

    public void setFavorites(List<Favorite> favorites)
    {
        this.favorites = favorites;

        cardAdapter.clear();
        cardAdapter.addAll(0, this.favorites);

        int size = favorites == null ? 0 : favorites.size();
        updateSelectedPosition(size);
        setGridPresenter(gridPresenter);
        attachGridView();
        setAdapter(cardAdapter);
        dataLoaded = true;
    }

    public void setRecentlyViewed(List<RecentlyViewed> recentlyViewed)
    {
        this.recentlyViewed = recentlyViewed;

        cardAdapter.clear();
        cardAdapter.addAll(0, this.recentlyViewed);

        int size = recentlyViewed == null ? 0 : recentlyViewed.size();
        updateSelectedPosition(size);
        setGridPresenter(gridPresenter);
        attachGridView();
        setAdapter(cardAdapter);
        dataLoaded = true;
    }

    public void setCategorizables(List<ICategorizable> categorizables)
    {
        this.categorizables = categorizables;

        cardAdapter.clear();
        cardAdapter.addAll(0, this.categorizables);
        int size = categorizables == null ? 0 : categorizables.size();
        updateSelectedPosition(size);
        setGridPresenter(gridPresenter);
        attachGridView();
        setAdapter(cardAdapter);
        dataLoaded = true;
    }

    /**
     * Picks the grid shape from the item count: more than 8 items gives 3 columns with the 3x3
     * card width, otherwise 2 columns with the 2x2 width; for example 9 items give 3 columns and 8
     * items give 2.
     */
    private void updateSelectedPosition(int size)
    {
        int cardWidth;

        if (size > 8) { // 3x3
            gridPresenter.setNumberOfColumns(3);
            cardWidth = (int)IVApplication.getInstance().getResources().getDimension(R.dimen.tv_3x3_card_width);
        } else {
            gridPresenter.setNumberOfColumns(2);
            cardWidth = (int)IVApplication.getInstance().getResources().getDimension(R.dimen.tv_2x2_card_width);
        }

        // GridCardPresenter applies this width both when creating card views and on every bind.
        cardPresenter.setCardWidth(cardWidth);
    }
}
