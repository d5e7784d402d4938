/*
 * Shows a horizontal row of cards, each a SmallWidthImageListCardView, built from either a product
 * list or a media list that the caller hands in through addProducts or addMedia. Binding gives
 * each card the config theme, the item, and a click listener that opens product details or the
 * player with a shared-element image transition. While the adapter is attached to a RecyclerView,
 * a FlowContentObserver watches the Favorite and RecentlyViewed tables and rebinds every card on
 * any change. release must be the last call, since it drops the observer, both lists and the
 * config.
 */
package com.dorrator.video.ui.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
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
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

import javax.inject.Inject;

public class SVODHorizontalSixteenNineImageTitleAdapter extends RecyclerView.Adapter implements ISVodTypeAdapter, FlowContentObserver.OnModelStateChangedListener {

    private static final String TAG = SVODHorizontalSixteenNineImageTitleAdapter.class.getSimpleName();

    /**
     * The constructor fills this through component injection. The field is package-private so the
     * members injector in this package can assign it.
     */
    @Inject
    FavoritesManager favoritesManager;

    @Inject
    UserManager userManager;

    /**
     * Only one list drives the row. Whenever products is non-null it wins for ids, counts and
     * binding, and medias is used only while products is null.
     */
    private List<Product> products = null;
    private List<Media> medias = null;
    private Config config;
    private String transitionName;

    /**
     * The main-looper Handler makes change callbacks, and the notifyDataSetChanged they trigger,
     * run on the UI thread as RecyclerView requires.
     */
    private FlowContentObserver observer;

    public SVODHorizontalSixteenNineImageTitleAdapter(Context context, Config config) {
        super();

        // Injection must run first, because binding later reads the injected userManager.
        IVApplication.get(context).getComponent().injectSVODHorizontalSixteenNineImageTitleAdapter(this);

        this.config = config;

        observer = new FlowContentObserver(new Handler(Looper.getMainLooper()));

        // Stable ids let RecyclerView keep and animate the views of the same item across the full
        // notifyDataSetChanged calls this adapter makes. getItemId supplies them.
        setHasStableIds(true);
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    @Override
    public long getItemId(int i) {
        if (products != null) {
            // The id is narrowed through intValue(), so an id outside the int range comes back
            // wrapped rather than as its full value.
            return products.get(i).getProductId().intValue();
        }
        if (medias != null) {
            return medias.get(i).getResourceId().intValue();
        }
        return i;
    }

    @Override
    public int getItemCount() {
        if (products != null) {
            return products.size();
        }
        if (medias != null) {
            return medias.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSixteenNineViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindSixteenNineViewHolder((SixteenNineImageTitleViewHolder) viewHolder, i);
    }

    @Override
    public void addProducts(List<Product> products) {
        // The caller's list is kept by reference, not copied. Later changes to it show only after
        // another notify, and release() clears that same list.
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public void addMedia(List<Media> medias) {
        this.medias = medias;
        notifyDataSetChanged();
    }

    /**
     * The view type argument is ignored, so every position gets the same card layout.
     */
    public SixteenNineImageTitleViewHolder createSixteenNineViewHolder(ViewGroup viewGroup, int i) {
        SmallWidthImageListCardView sixteenNineImageTitleCardView = new SmallWidthImageListCardView(viewGroup.getContext());
        SixteenNineImageTitleViewHolder viewHolder = new SixteenNineImageTitleViewHolder(sixteenNineImageTitleCardView);

        return viewHolder;
    }

    public void bindSixteenNineViewHolder(final SixteenNineImageTitleViewHolder viewHolder, final int i) {
        // Cards stay hidden while there is no current user
        if (userManager.getCurrentUser() == null) {
            viewHolder.itemView.setVisibility(View.GONE);
            // Returning early leaves the theme, item and click listener from the holder's previous
            // binding in place on the hidden card.
            return;
        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);
        }


        Product product;

        if (products != null) {
            product = products.get(i);
        } else {
            product = null;
        }

        Media media;
        if (medias != null) {
            media = medias.get(i);
        } else {
            media = null;
        }

        viewHolder.cardView.setTheme(this.config.getTheme());

        // Each card gets a name unique within the row. For example, transitionName "new" and
        // position 3 give "new_item_image_3". If setTransitionName was never called, the prefix is
        // the string "null".
        viewHolder.cardView.setImageViewTransitionName(transitionName + "_item_image_" + i);
        // When both lists are set, the card shows products.get(i), and media is only the fallback.
        if (product != null) {
            viewHolder.cardView.setProduct(product);
        } else if (media != null) {
            viewHolder.cardView.setMedia(media);
        }

        // The callbacks use the product or media handed to them rather than capturing the bound
        // position, so the extras describe what the card is showing when clicked.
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
                // ClassCastException. The shared element is the card's image under the same name
                // sent as extra_transition_name, so the next screen can match it.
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
        // Any change in either table reaches onModelStateChanged and so rebinds all cards, keeping
        // favorite and recently-viewed state on them current.
        observer.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        observer.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        observer.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // This undoes the attach registrations, so a detached adapter no longer rebinds on
        // database changes.
        observer.unregisterForContentChanges(recyclerView.getContext());
        observer.removeModelChangeListener(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        // The table, action and keys are ignored. Any change rebinds every card rather than only
        // the affected one.
        notifyDataSetChanged();
    }

    public void release() {
        // The application context is used because no RecyclerView is at hand here. Afterwards the
        // observer is null, so attaching or detaching again would fail.
        observer.unregisterForContentChanges(IVApplication.getInstance());
        observer.removeModelChangeListener(this);
        observer = null;
        if (medias != null) {
            // This clears the list the caller passed to addMedia itself, not a copy.
            medias.clear();
            medias = null;
        }
        if (products != null) {
            products.clear();
            products = null;
        }

        config = null;
    }
}
