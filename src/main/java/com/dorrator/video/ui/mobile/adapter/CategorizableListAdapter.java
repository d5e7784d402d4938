/*
 * Shows a category's products and media as full-width cards, with an optional loading row after
 * them. Pages are appended through addItems, and the row is toggled through setLoadingVisible. A
 * click opens product details or the player with a shared-element transition. While attached to a
 * RecyclerView it observes the local favorite and recently-viewed tables and rebinds every card on
 * any change, until release stops the observer.
 */
package com.dorrator.video.ui.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.championship.video.R;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.ICategorizable;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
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

/**
 * The products and media of a category, appended page by page, one full-width card each, with an
 * optional loading row at the end while the next page loads.
 */
public class CategorizableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListCardView.OnCardViewClickedListener, FlowContentObserver.OnModelStateChangedListener {
    /**
     * View types: positions before the end of items are cards, and the single extra position is
     * the loading row.
     */
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_LOADING = 1;

    @Inject
    FavoritesManager favoritesManager;
    @Inject
    UserManager userManager;

    /**
     * Only Product and Media instances get in, which onBindViewHolder relies on when it treats
     * every non-product as media.
     */
    private final List<ICategorizable> items = new ArrayList<>();
    private boolean loadingVisible;
    private FlowContentObserver contentObserver;

    public CategorizableListAdapter(Context context) {
        IVApplication.get(context).getComponent().injectCategorizableListAdapter(this);

        // The observer's handler runs on the main looper, so model-change callbacks arrive where
        // notifyDataSetChanged may be called.
        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));
    }

    /**
     * Appends a page; items that are neither a product nor a media item are skipped. The loading
     * row goes away, as the page it stood for has arrived.
     */
    public void addItems(List<ICategorizable> page) {
        // A null page adds nothing but still hides the loading row and refreshes the list.
        if (page != null) {
            for (ICategorizable item : page) {
                if (item instanceof Product || item instanceof Media) {
                    items.add(item);
                }
            }
        }
        loadingVisible = false;
        notifyDataSetChanged();
    }

    public void setLoadingVisible(boolean loadingVisible) {
        // Notifying only on a real change avoids rebinding the whole list when the same state is
        // set twice.
        if (this.loadingVisible != loadingVisible) {
            this.loadingVisible = loadingVisible;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_ITEM gets the loading layout.
        if (viewType == VIEW_ITEM) {
            FullWidthImageListCardView cardView = new FullWidthImageListCardView(parent.getContext());
            cardView.setCardViewClickListener(this);
            return new ItemViewHolder(cardView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_view_loading, parent, false);
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row only needs its spinner tinted to the theme's primary color, since no
        // item stands behind it.
        if (getItemViewType(position) == VIEW_LOADING) {
            ((LoadingViewHolder) holder).progressBar.getIndeterminateDrawable().setColorFilter(userManager.getConfig().getTheme().getPrimaryColor(), PorterDuff.Mode.SRC_IN);
            return;
        }
        FullWidthImageListCardView cardView = ((ItemViewHolder) holder).cardView;
        ICategorizable item = items.get(position);
        cardView.setTheme(userManager.getConfig().getTheme());
        // The position makes each card's transition name unique, for example
        // categorized_item_image_3. The same name is sent to the next screen so both sides match
        // the shared image.
        cardView.setImageViewTransitionName("categorized_item_image_" + position);
        if (item instanceof Product) {
            cardView.setProduct((Product) item);
        } else {
            cardView.setMedia((Media) item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and the loading row visible, getItemCount is 6 and position 5 is the
        // loading row, while positions 0 to 4 are cards.
        return position < items.size() ? VIEW_ITEM : VIEW_LOADING;
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingVisible ? 1 : 0);
    }

    @Override
    public void onProductClicked(ListCardView view, Product product) {
        Intent intent = new Intent(view.getContext(), ProductDetailsActivity.class);
        // The product's id, image url, media count and the card's transition name travel as extras
        // to ProductDetailsActivity.
        intent.putExtra("extra_product_id", product.getProductId());
        intent.putExtra("extra_product_image_url", CardUtils.getProductImage(product).url);
        intent.putExtra("extra_product_total_media_items", product.getMediaCount());
        intent.putExtra("extra_transition_name", view.getImageViewTransitionName());
        startWithTransition(view, intent);
    }

    @Override
    public void onMediaClicked(ListCardView view, long mediaId, Media media) {
        Intent intent = new Intent(view.getContext(), PlayerActivity.class);
        intent.putExtra("extra_media_id", media.getResourceId());
        intent.putExtra("extra_image_url", CardUtils.getMediaImageUrl(media));
        intent.putExtra("extra_transition_name", view.getImageViewTransitionName());
        startWithTransition(view, intent);
    }

    private void startWithTransition(ListCardView view, Intent intent) {
        // The card's context is cast to Activity, so cards must be created with an Activity
        // context. The shared element is the card's image under its transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), view.getImageViewForTransition(), view.getImageViewTransitionName());
        view.getContext().startActivity(intent, options.toBundle());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Favourite flags and viewing progress on the cards follow the local tables.
        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        contentObserver.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // After release the observer is null, so detaching does nothing more.
        if (contentObserver != null) {
            contentObserver.unregisterForContentChanges(recyclerView.getContext());
            contentObserver.removeModelChangeListener(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        // Any insert, update or delete in a watched table rebinds every card, regardless of which
        // rows changed.
        notifyDataSetChanged();
    }

    /**
     * Stops observing the local tables; called when the screen goes away.
     */
    public void release() {
        if (contentObserver != null) {
            contentObserver.removeModelChangeListener(this);
            // Uses the application context, since no RecyclerView is at hand here. Clearing the
            // field makes later release or detach calls skip this block.
            contentObserver.unregisterForContentChanges(IVApplication.getInstance());
            contentObserver = null;
        }
    }

    /**
     * Keeps the card view so binding can reach it without casting itemView.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        FullWidthImageListCardView cardView;

        ItemViewHolder(FullWidthImageListCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            // The loading layout must contain a ProgressBar with id progress_bar, which
            // onBindViewHolder tints.
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        }
    }
}
