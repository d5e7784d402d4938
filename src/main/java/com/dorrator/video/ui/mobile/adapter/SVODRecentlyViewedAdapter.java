/*
 * Shows recently viewed entries as a row of cards, reading each entry straight from a
 * FlowCursorList set through setRecentlyViewed. Binding picks the entry's product, or its media
 * when there is no product. It themes the card from the config read from UserManager at
 * construction, and wires clicks to product details or the player with a shared-element image
 * transition. While the adapter is attached to a RecyclerView, a FlowContentObserver is registered
 * for the Favorite and RecentlyViewed tables. release closes the cursor list and drops the
 * observer, so it must be the last call.
 */
package com.dorrator.video.ui.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.ui.widget.SmallWidthImageListCardView;
import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import javax.inject.Inject;

public class SVODRecentlyViewedAdapter extends RecyclerView.Adapter implements FlowContentObserver.OnModelStateChangedListener {

    private static final String TAG = SVODRecentlyViewedAdapter.class.getSimpleName();
    private Config config;
    private String transitionName;

    @Inject
    FavoritesManager favoritesManager;

    @Inject
    UserManager userManager;

    /**
     * This list reads from a database cursor. release() closes it, so the caller should not use it
     * after that.
     */
    private FlowCursorList<RecentlyViewed> recentlyViewed;

    /**
     * The main-looper Handler delivers change callbacks on the UI thread.
     */
    FlowContentObserver observer;

    public SVODRecentlyViewedAdapter(Context context) {
        super();

        // Injection must run before the next line, which reads the injected userManager. Config is
        // read only once here, so this adapter keeps the theme it had at construction.
        IVApplication.get(context).getComponent().injectSVODRecentlyViewedAdapter(this);

        config = userManager.getConfig();

        observer = new FlowContentObserver(new Handler(Looper.getMainLooper()));

        setHasStableIds(true);
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    /**
     * This replaces the source and rebinds every card. The new list's count and ids take effect at
     * once.
     */
    public void setRecentlyViewed(FlowCursorList<RecentlyViewed> recentlyViewed) {
        this.recentlyViewed = recentlyViewed;
        notifyDataSetChanged();
    }

    public RecentlyViewed getItem(int position) {
        // This reads the row at the cursor position. Calling it before setRecentlyViewed throws
        // NullPointerException because the field is still null.
        return recentlyViewed.getItem(position);
    }

    @Override
    public long getItemId(int i) {
        RecentlyViewed rv = recentlyViewed.getItem(i);
        if (rv != null) {
            // The stored entry id serves as the stable id, so an entry keeps its card when rows
            // shift. A null row falls back to its position.
            return rv.getId();
        }
        return i;
    }

    @Override
    public int getItemCount() {
        // No list yet means an empty row.
        return recentlyViewed != null ? recentlyViewed.getCount() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSixteenNineViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindSixteenNineViewHolder((SixteenNineImageTitleViewHolder) viewHolder, i);
    }

    public SixteenNineImageTitleViewHolder createSixteenNineViewHolder(ViewGroup viewGroup, int i) {
        SmallWidthImageListCardView sixteenNineImageTitleCardView = new SmallWidthImageListCardView(viewGroup.getContext());
        SixteenNineImageTitleViewHolder viewHolder = new SixteenNineImageTitleViewHolder(sixteenNineImageTitleCardView);
        return viewHolder;
    }

    public void bindSixteenNineViewHolder(final SixteenNineImageTitleViewHolder viewHolder, final int i) {
        // This local holds the entry at the position and shadows the cursor-list field of the same
        // name.
        RecentlyViewed recentlyViewed = getItem(i);

        Product product = recentlyViewed.getProduct();
        Media media = recentlyViewed.getMedia();

        viewHolder.cardView.setTheme(this.config.getTheme());

        // Names are unique per position. For example, "recent" and position 0 give
        // "recent_item_image_0", and an unset prefix becomes "null".
        viewHolder.cardView.setImageViewTransitionName(transitionName + "_item_image_" + i);
        // An entry with a product shows as a product card, and media is shown only when the
        // product is null. With neither, the card keeps whatever it showed before.
        if (product != null) {
            viewHolder.cardView.setProduct(product);
        } else if (media != null) {
            viewHolder.cardView.setMedia(media);
        }

        viewHolder.cardView.setCardViewClickListener(new ListCardView.OnCardViewClickedListener() {
            @Override
            public void onProductClicked(ListCardView cardView, Product product) {
                Intent intent = new Intent(cardView.getContext(), ProductDetailsActivity.class);
                intent.putExtra("extra_product_id", product.getProductId());
                intent.putExtra("extra_product_image_url", cardView.getImageUrl());
                intent.putExtra("extra_product_total_media_items", product.getMediaCount());

                String transitionName = cardView.getImageViewTransitionName();
                intent.putExtra("extra_transition_name", transitionName);

                // The cast requires the card's context to be an Activity, otherwise it throws
                // ClassCastException. The image is shared under the same name sent as
                // extra_transition_name.
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation((Activity) cardView.getContext(), cardView.getImageViewForTransition(), transitionName);

                cardView.getContext().startActivity(intent, options.toBundle());
            }

            @Override
            public void onMediaClicked(ListCardView cardView, long productId, Media media) {
                // The productId argument is not used. Only the media id, the card's image URL and
                // the transition name go to the player.
                Intent intent = new Intent(cardView.getContext(), PlayerActivity.class);
                intent.putExtra("extra_media_id", media.getResourceId());
                intent.putExtra("extra_image_url", cardView.getImageUrl());

                String transitionName = cardView.getImageViewTransitionName();
                intent.putExtra("extra_transition_name", transitionName);
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation((Activity) cardView.getContext(), cardView.getImageViewForTransition(), transitionName);
                cardView.getContext().startActivity(intent, options.toBundle());
            }
        });
    }

    public class SixteenNineImageTitleViewHolder extends RecyclerView.ViewHolder {
        SmallWidthImageListCardView cardView;

        public SixteenNineImageTitleViewHolder(SmallWidthImageListCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers for changes to both tables. Callbacks arrive in onModelStateChanged on the
        // main thread.
        observer.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        observer.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        observer.addModelChangeListener(this);

        if (recentlyViewed != null) {
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // This removes the registrations and listener added in onAttachedToRecyclerView.
        observer.unregisterForContentChanges(recyclerView.getContext());
        observer.removeModelChangeListener(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
    }

    public void release() {
        // The application context is used because no RecyclerView is at hand here. Afterwards the
        // observer is null, so attaching or detaching again would fail.
        observer.unregisterForContentChanges(IVApplication.getInstance());
        observer.removeModelChangeListener(this);
        observer = null;
        if (recentlyViewed != null) {
            // Closing frees the underlying cursor. The field then becomes null, so getItemCount
            // reports an empty row.
            recentlyViewed.close();
            recentlyViewed = null;
        }
    }
}
