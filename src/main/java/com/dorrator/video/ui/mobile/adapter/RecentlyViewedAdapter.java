/*
 * Shows the recently viewed entries from a database cursor list as full-width cards, or a single
 * no-data row when the list is missing or empty. Each card shows its entry's product if present,
 * otherwise its media. A tap opens ProductDetailsActivity for a product or PlayerActivity for
 * media, with a shared-element transition. While attached, a content observer watches the
 * RecentlyViewed and Favorite tables: RecentlyViewed changes also call refresh, and every change
 * redraws all rows. release closes the cursor list and detaches the observer.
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
import com.dorrator.data.model.Config;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity;
import com.dorrator.video.ui.widget.FullWidthImageListCardView;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.utils.CardUtils;
import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import javax.inject.Inject;

public class RecentlyViewedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListCardView.OnCardViewClickedListener, FlowContentObserver.OnModelStateChangedListener {
    private static final String TAG = RecentlyViewedAdapter.class.getSimpleName();

    @Inject
    UserManager userManager;
    @Inject
    FavoritesManager favoritesManager;
    @Inject
    RecentlyViewedManager recentlyViewedManager;

    /**
     * May become null after release, at which point every method falls back to the single no-data
     * row.
     */
    FlowCursorList<RecentlyViewed> recentlyViewedList;
    FlowContentObserver contentObserver;
    Config config;

    /**
     * Injection must come before reading userManager's config, since userManager is null until the
     * component fills it.
     */
    public RecentlyViewedAdapter(Context context, FlowCursorList<RecentlyViewed> recentlyViewedList) {
        IVApplication.get(context).getComponent().injectRecentlyViewedAdapter(this);

        setHasStableIds(true);

        this.recentlyViewedList = recentlyViewedList;
        this.config = userManager.getConfig();

        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Registration uses the RecyclerView's context and is undone in onDetachedFromRecyclerView
        // with the same context.
        contentObserver.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        contentObserver.unregisterForContentChanges(recyclerView.getContext());
        contentObserver.removeModelChangeListener(this);

        super.onDetachedFromRecyclerView(recyclerView);
    }

    // 0 = recently viewed item, 1 = no-data view
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Any type other than 0 gets the no-data layout, so this branch needs no null holder case.
        if (viewType == 0) {
            FullWidthImageListCardView cardView = new FullWidthImageListCardView(parent.getContext());
            viewHolder = new RecentlyViewedViewHolder(cardView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_favorites, parent, false);
            viewHolder = new NoDataViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // The no-data row has nothing to bind; its text comes from the inflated layout.
        if (viewType == 0) {
            RecentlyViewedViewHolder recentlyViewedHolder = (RecentlyViewedViewHolder) holder;

            RecentlyViewed recentlyViewed = getRecentlyViewed(position);
            Product product = recentlyViewed.getProduct();
            Media media = recentlyViewed.getMedia();

            recentlyViewedHolder.cardView.setTheme(userManager.getConfig().getTheme());
            // Product takes precedence over media; when both are null the card gets only its
            // theme, transition name and click listener.
            if (product != null) {
                recentlyViewedHolder.cardView.setProduct(product);
            } else if (media != null) {
                recentlyViewedHolder.cardView.setMedia(media);
            }
            // Names the transition by adapter position, for example
            // "recently_viewed_item_image_2", so the shared element matches the tapped card.
            recentlyViewedHolder.cardView.setImageViewTransitionName("recently_viewed_item_image_" + position);
            recentlyViewedHolder.cardView.setCardViewClickListener(this);
        }
    }

    /**
     * Returns null when the list has been released; otherwise the cursor list supplies the row at
     * that position.
     */
    public RecentlyViewed getRecentlyViewed(int position) {
        RecentlyViewed recentlyViewed = null;
        if (this.recentlyViewedList != null) {
            recentlyViewed = this.recentlyViewedList.getItem(position);
        }
        return recentlyViewed;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has rows, not on the position: with 3 rows
        // every position is 0, and with none the single position is 1.
        if (this.recentlyViewedList != null && this.recentlyViewedList.getCount() > 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Database row ids serve as stable ids; the no-data row falls back to RecyclerView's
        // default id.
        return getItemViewType(position) == 0 ? recentlyViewedList.getItem(position).getId() : super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (this.recentlyViewedList != null) {
            count = this.recentlyViewedList.getCount();
        }

        // An empty or missing list still yields one row, so the no-data view is shown instead of a
        // blank list.
        if (count <= 0) {
            count = 1; // show no-data screen
        }

        return count;
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        // Only RecentlyViewed changes need the cursor list reloaded; refresh then also notifies
        // before the redraw below.
        if (table == RecentlyViewed.class) {
            refresh();
        }
        // causes change in favorite product/media
        notifyDataSetChanged();
    }

    public void refresh() {
        if (this.recentlyViewedList != null) {
            recentlyViewedList.c();
        }
        // Notifies even when no list is held, so a released adapter settles on the no-data row.
        this.notifyDataSetChanged();
    }

    public void release() {
        // Closes the cursor list and drops it, then notifies so RecyclerView rebinds against the
        // one-row no-data state.
        if (this.recentlyViewedList != null) {
            this.recentlyViewedList.close();
            this.recentlyViewedList = null;

            notifyDataSetChanged();
        }

        this.contentObserver.removeModelChangeListener(this);
        // Unregisters through the application context rather than a RecyclerView context, then
        // drops the observer reference.
        this.contentObserver.unregisterForContentChanges(IVApplication.getInstance());
        this.contentObserver = null;
    }

    @Override
    public void onProductClicked(ListCardView cardView, Product product) {
        Intent intent = new Intent(cardView.getContext(), ProductDetailsActivity.class);
        // Passes the product id, image URL and media count so the details screen can show the
        // header before loading.
        intent.putExtra("extra_product_id", product.getProductId());
        intent.putExtra("extra_product_image_url", CardUtils.getProductImage(product).url);
        intent.putExtra("extra_product_total_media_items", product.getMediaCount());

        // The card's context is cast to Activity to build the scene transition, so these cards
        // must live inside an Activity.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) cardView.getContext(), cardView.getImageViewForTransition(), cardView.getImageViewTransitionName());
        cardView.getContext().startActivity(intent, options.toBundle());
    }

    @Override
    public void onMediaClicked(ListCardView cardView, long productId, Media media) {
        Intent intent = new Intent(cardView.getContext(), PlayerActivity.class);
        intent.putExtra("extra_media_id", media.getResourceId());
        intent.putExtra("extra_image_url", CardUtils.getMediaImageUrl(media));

        // Looks up the stored entry for this media so the player can be given the product it was
        // first viewed from.
        RecentlyViewed recentlyViewed = recentlyViewedManager.findByMedia(media);
        if (recentlyViewed.getFromProductId() != null) {
            // The product id is sent as an int, and only when the entry records one; otherwise the
            // player gets no product extra.
            intent.putExtra("extra_product_id", recentlyViewed.getFromProductId().intValue());
        }

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) cardView.getContext(), cardView.getImageViewForTransition(), cardView.getImageViewTransitionName());
        cardView.getContext().startActivity(intent, options.toBundle());
    }

    /**
     * Keeps a typed reference to the card so binding can set product or media without casting
     * itemView.
     */
    public class RecentlyViewedViewHolder extends RecyclerView.ViewHolder {
        FullWidthImageListCardView cardView;

        public RecentlyViewedViewHolder(FullWidthImageListCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        TextView messageView;

        public NoDataViewHolder(View view) {
            super(view);

            // Looks up the message view once at creation; binding never changes its text.
            this.messageView = (TextView) view.findViewById(R.id.text_no_favorites_view);
        }


    }
}
