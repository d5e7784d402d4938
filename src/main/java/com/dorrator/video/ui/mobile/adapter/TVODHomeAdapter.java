/*
 * Shows products as full-width cards, one row per product, within HomeAdapter's loadData and
 * clearData lifecycle. Products arrive through setProducts. Binding themes each card from the
 * Config given at construction and gives its image a per-position transition name, which a tap
 * sends to the product details screen. A main-thread database observer, active while the adapter
 * is attached to a RecyclerView, rebinds all rows when Favorite or RecentlyViewed rows change.
 * clearData tears down the observer along with the data.
 */
package com.dorrator.video.ui.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorrator.data.model.Config;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity;
import com.dorrator.video.ui.widget.FullWidthImageListCardView;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.utils.CardUtils;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TVODHomeAdapter extends HomeAdapter implements FlowContentObserver.OnModelStateChangedListener {
    private static final String TAG = TVODHomeAdapter.class.getSimpleName();

    @Inject
    FavoritesManager favoritesManager;

    private List<Product> productList;
    private Config config;
    private FlowContentObserver contentObserver;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHomeCardViewHolder, so the cast holds.
        bindHomeCardViewHolder((HomeCardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed as the second argument and is not used, since there is one kind
        // of row.
        return createHomeCardViewHolder(parent, viewType);
    }

    public TVODHomeAdapter(Config config) {
        super();

        productList = new ArrayList<>();
        this.config = config;
        // Injection goes through the application instance, so the constructor needs no context.
        IVApplication.get(IVApplication.getInstance()).getComponent().injectTVODHomeAdapter(this);
        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));

        // Ids are the product ids returned by getItemId.
        setHasStableIds(true);
    }

    public void setProducts(List<Product> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    public HomeCardViewHolder createHomeCardViewHolder(ViewGroup viewGroup, int position) {
        FullWidthImageListCardView cardView = new FullWidthImageListCardView(viewGroup.getContext());

        return new HomeCardViewHolder(cardView);
    }

    public void bindHomeCardViewHolder(final HomeCardViewHolder viewHolder, int position) {
        // The position maps directly to the list index; there are no header rows.
        final Product product = productList.get(position);

        viewHolder.cardView.setTheme(config.getTheme());
        viewHolder.cardView.setProduct(product);
        // The name is unique per position, for example tvod_item_image_3. The click handler sends
        // it as extra_transition_name, so the details screen receives the same name as the shared
        // image.
        viewHolder.cardView.setImageViewTransitionName("tvod_item_image_" + position);
        // A new listener is set on each bind, replacing the one from the card's previous position.
        viewHolder.cardView.setCardViewClickListener(new ListCardView.OnCardViewClickedListener() {
            @Override
            public void onProductClicked(ListCardView cardView, Product product) {
                Intent intent = new Intent(cardView.getContext(), ProductDetailsActivity.class);
                intent.putExtra("extra_product_id", product.getProductId());
                intent.putExtra("extra_product_image_url", CardUtils.getProductImage(product).url);
                intent.putExtra("extra_product_total_media_items", product.getMediaCount());

                String imageViewTransitionName = cardView.getImageViewTransitionName();

                intent.putExtra("extra_transition_name", imageViewTransitionName);

                // The transition uses this holder's card image under the name read back from the
                // card.
                Bundle options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(
                                (Activity) cardView.getContext(),
                                viewHolder.cardView.getImageViewForTransition(),
                                imageViewTransitionName).toBundle();

                cardView.getContext().startActivity(intent, options);
            }

            @Override
            public void onMediaClicked(ListCardView cardView, long listId, Media media) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is null after clearData, which makes the adapter empty.
        return productList != null ? productList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return productList.get(position).getProductId();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        contentObserver.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Unregisters before calling super, the reverse of the order in onAttachedToRecyclerView.
        contentObserver.unregisterForContentChanges(recyclerView.getContext());
        contentObserver.removeModelChangeListener(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> aClass, BaseModel.Action action, SQLCondition[] sqlConditions) {
        notifyDataSetChanged();
    }

    public static class HomeCardViewHolder extends RecyclerView.ViewHolder {
        FullWidthImageListCardView cardView;

        public HomeCardViewHolder(FullWidthImageListCardView itemView) {
            super(itemView);

            cardView = itemView;
        }
    }

    /**
     * Only empties the current products and refreshes; new products come in through setProducts.
     */
    @Override
    public void loadData() {
        if (productList != null) {
            productList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Unregisters the observer through the application context, then drops config and the list.
     * Afterwards getItemCount reports 0 and loadData skips the clear.
     */
    @Override
    public void clearData() {
        contentObserver.unregisterForContentChanges(IVApplication.getInstance());
        contentObserver.removeModelChangeListener(this);
        contentObserver = null;
        config = null;
        if (productList != null) {
            productList.clear();
        }

        productList = null;
    }
}
