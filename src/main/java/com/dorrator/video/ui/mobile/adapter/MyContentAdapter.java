/*
 * Binds a caller-supplied product list to FullWidthImageListCardView cards and opens
 * ProductDetailsActivity with a shared-element transition when a card's product is tapped. The
 * adapter itself is the click listener for every card, set once when the card is created. While
 * attached, it watches the Favorite table on the main looper and redraws all rows on any change.
 * setProducts replaces the list and redraws, and release detaches the observer when the screen
 * ends.
 */
package com.dorrator.video.ui.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.championship.video.R;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity;
import com.dorrator.video.ui.widget.FullWidthImageListCardView;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.utils.CardUtils;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

import javax.inject.Inject;

/**
 * The products the user owns, one full-width card each. Before setProducts it shows nothing; with
 * an empty list it shows one no-collections row.
 */
public class MyContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListCardView.OnCardViewClickedListener, FlowContentObserver.OnModelStateChangedListener {
    /**
     * View types: a product card or the empty-message row.
     */
    private static final int VIEW_PRODUCT = 0;
    private static final int VIEW_NO_DATA = 1;

    @Inject
    FavoritesManager favoritesManager;
    /**
     * Supplies the card theme. Both injected fields are filled through the application component
     * in the constructor.
     */
    @Inject
    UserManager userManager;

    /**
     * Null until setProducts is called. The caller's list is stored as given, so later edits to it
     * show only after another setProducts or notify call.
     */
    private List<Product> products;
    private FlowContentObserver contentObserver;

    public MyContentAdapter(Context context) {
        IVApplication.get(context).getComponent().injectMyContentAdapter(this);

        // The main-looper Handler delivers table changes on the UI thread, where
        // notifyDataSetChanged must run.
        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));
    }

    public void setProducts(List<Product> products) {
        this.products = products;
        // Redraws every row without diffing, so positions and transition names are recomputed from
        // the new list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_PRODUCT) {
            FullWidthImageListCardView cardView = new FullWidthImageListCardView(parent.getContext());
            // The listener can be set at creation rather than on bind because the callback
            // receives the product from the card, not from a position.
            cardView.setCardViewClickListener(this);
            return new ProductViewHolder(cardView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_empty_message, parent, false);
        ((TextView) view.findViewById(R.id.text_empty_message)).setText(R.string.text_no_products);
        return new NoDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row needs no binding.
        if (getItemViewType(position) == VIEW_PRODUCT) {
            FullWidthImageListCardView cardView = ((ProductViewHolder) holder).cardView;
            cardView.setTheme(userManager.getConfig().getTheme());
            // The position suffix gives each card a distinct shared-element name, e.g.
            // my_content_item_image_2 for the third product.
            cardView.setImageViewTransitionName("my_content_item_image_" + position);
            cardView.setProduct(products.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a non-empty list every position is a card; otherwise the only position is the empty
        // row.
        return products != null && !products.isEmpty() ? VIEW_PRODUCT : VIEW_NO_DATA;
    }

    @Override
    public int getItemCount() {
        // Worked: a null list gives 0 rows, an empty list gives 1 row, and three products give 3
        // rows.
        if (products == null) {
            return 0;
        }
        return products.isEmpty() ? 1 : products.size();
    }

    @Override
    public void onProductClicked(ListCardView view, Product product) {
        Intent intent = new Intent(view.getContext(), ProductDetailsActivity.class);
        intent.putExtra("extra_product_id", product.getProductId());
        // The image returned by CardUtils.getProductImage must be non-null, since its url field is
        // read directly.
        intent.putExtra("extra_product_image_url", CardUtils.getProductImage(product).url);
        intent.putExtra("extra_product_total_media_items", product.getMediaCount());
        intent.putExtra("extra_transition_name", view.getImageViewTransitionName());
        // The card's context must be an Activity for this cast. The image view and name match the
        // transition name extra sent above.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), view.getImageViewForTransition(), view.getImageViewTransitionName());
        view.getContext().startActivity(intent, options.toBundle());
    }

    @Override
    public void onMediaClicked(ListCardView view, long mediaId, Media media) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Favourite flags on the cards follow the local table.
        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        // The listener is added after registering, and detach undoes both.
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Skipped after release, which has already unregistered and nulled the observer.
        if (contentObserver != null) {
            contentObserver.unregisterForContentChanges(recyclerView.getContext());
            contentObserver.removeModelChangeListener(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        // Any change redraws all rows; the product list itself is not reloaded here.
        notifyDataSetChanged();
    }

    /**
     * Stops observing the local tables; called when the screen goes away.
     */
    public void release() {
        if (contentObserver != null) {
            contentObserver.removeModelChangeListener(this);
            // Nulling the observer afterwards makes repeat calls do nothing and lets a later
            // detach skip the observer.
            contentObserver.unregisterForContentChanges(IVApplication.getInstance());
            contentObserver = null;
        }
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the typed card so binding needs no cast of itemView.
         */
        FullWidthImageListCardView cardView;

        ProductViewHolder(FullWidthImageListCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    static class NoDataViewHolder extends RecyclerView.ViewHolder {
        NoDataViewHolder(View view) {
            super(view);
        }
    }
}
