/*
 * Shows a database-backed cursor list of favorites as cards in a RecyclerView, and opens a details
 * screen or the player when a card is tapped. The constructor injects the managers through the
 * application component, and setFavorites supplies the cursor list. While the adapter is attached
 * to a RecyclerView, a content observer on the Favorite table refreshes that list and rebinds
 * every row on any change. Each card image gets a transition name built from the prefix and the
 * position, and that name is sent in the intent and used for a shared-element scene transition.
 * release unregisters the observer, closes the list and nulls the adapter's references.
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

public class SVODFavoritesAdapter extends RecyclerView.Adapter implements
        FlowContentObserver.OnModelStateChangedListener{
    @Inject
    UserManager userManager;
    @Inject
    FavoritesManager favoritesManager;

    Config config;
    FlowCursorList<Favorite> favorites;

    FlowContentObserver contentObserver;
    private String transitionNamePrefix;

    public SVODFavoritesAdapter(Context context) {
        // Injection has to run first because the next line reads userManager, which only the
        // injector fills.
        IVApplication.get(context).getComponent().injectSVODFavoritesAdapter(this);

        config = userManager.getConfig();
        // Change callbacks are dispatched through a Handler on the main looper, so
        // onModelStateChanged can call notifyDataSetChanged on the UI thread.
        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));
        // Stable ids come from getItemId, which uses each favorite's database id.
        setHasStableIds(true);
    }

    public void setTransitionNamePrefix(String transitionNamePrefix) {
        this.transitionNamePrefix = transitionNamePrefix;
    }

    public class SixteenNineImageTitleViewHolder extends RecyclerView.ViewHolder {
        SmallWidthImageListCardView cardView;
        public SixteenNineImageTitleViewHolder(SmallWidthImageListCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    public SixteenNineImageTitleViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        SmallWidthImageListCardView view = new SmallWidthImageListCardView(parent.getContext());
        return new SixteenNineImageTitleViewHolder(view);
    }

    public void bindItem(SixteenNineImageTitleViewHolder sixteenNineImageTitleViewHolder, final int position) {
        final Favorite favorite = getFavorite(position);
        final Product product = favorite.getProduct();
        final Media media = favorite.getMedia();

        sixteenNineImageTitleViewHolder.cardView.setTheme(userManager.getConfig().getTheme());
        // For example, prefix "favs" at position 3 gives "favs_image_view_3"; if
        // setTransitionNamePrefix was never called, the name starts with "null".
        sixteenNineImageTitleViewHolder.cardView.setImageViewTransitionName(transitionNamePrefix + "_image_view_" + position);

        // A product takes priority; media is shown only when the favorite has no product, and when
        // both are null no content setter is called on the card.
        if (product != null) {
            sixteenNineImageTitleViewHolder.cardView.setProduct(product);
        } else if (media != null) {
            sixteenNineImageTitleViewHolder.cardView.setMedia(media);
        }

        sixteenNineImageTitleViewHolder.cardView.setCardViewClickListener(new ListCardView.OnCardViewClickedListener() {
            @Override
            public void onProductClicked(ListCardView cardView, Product product) {
                // The details screen receives the product id, the card's image URL, the product's
                // media count and the shared transition name.
                Intent intent = new Intent(cardView.getContext(), ProductDetailsActivity.class);
                intent.putExtra("extra_product_id", product.getProductId());
                intent.putExtra("extra_product_image_url", cardView.getImageUrl());
                intent.putExtra("extra_product_total_media_items", product.getMediaCount());
                String viewTransitionName = cardView.getImageViewTransitionName();
                intent.putExtra("extra_transition_name", viewTransitionName);

                // The cast requires the card's context to be an Activity; the card's image view is
                // the shared element, under the same name put in the intent.
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation((Activity) cardView.getContext(),
                                cardView.getImageViewForTransition(), viewTransitionName);
                cardView.getContext().startActivity(intent, options.toBundle());
            }

            @Override
            public void onMediaClicked(ListCardView cardView, long position, Media media) {
                Intent intent = new Intent(cardView.getContext(), PlayerActivity.class);
                intent.putExtra("extra_media_id", media.getResourceId());
                intent.putExtra("extra_image_url", cardView.getImageUrl());
                // The originating product id is sent only when the favorite recorded one, narrowed
                // to an int.
                if (favorite.getFromProductId() != null) {
                    intent.putExtra("extra_product_id", favorite.getFromProductId().intValue());
                }
                String viewTransitionName = cardView.getImageViewTransitionName();
                intent.putExtra("extra_transition_name", viewTransitionName);

                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation((Activity) cardView.getContext(),
                                cardView.getImageViewForTransition(), viewTransitionName);
                cardView.getContext().startActivity(intent, options.toBundle());
            }
        });
    }

    public Favorite getFavorite(int position) {
        return favorites.getItem(position);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setFavorites supplies a list, and again after release clears it.
        return favorites != null ? favorites.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        Favorite favorite = getFavorite(position);
        // Uses the position as the id when the cursor returns no favorite for it.
        return favorite != null ? favorite.getId() : position;
    }

    public void setFavorites(FlowCursorList<Favorite> favorites) {
        this.favorites = favorites;
        // Replacing the list always triggers a full rebind rather than item-level updates.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Table observation lasts only while attached; detaching undoes both the registration and
        // the listener.
        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        contentObserver.unregisterForContentChanges(recyclerView.getContext());
        contentObserver.removeModelChangeListener(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        // Every change to the Favorite table, whatever the action or keys, refreshes the cursor
        // list and rebinds all rows, which keeps the displayed cards in step with the database.
        if (favorites != null) {
            favorites.c();
            notifyDataSetChanged();
        }
    }

    public void release() {
        // Unregisters using the application instance, so this works even when no RecyclerView is
        // at hand.
        contentObserver.unregisterForContentChanges(IVApplication.getInstance());
        contentObserver.removeModelChangeListener(this);
        contentObserver = null;
        if (favorites != null) {
            favorites.close();
            favorites = null;
        }
        userManager = null;
        config = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only createCardViewHolder creates holders, so with a single view type this cast matches
        // every holder.
        bindItem((SixteenNineImageTitleViewHolder) holder, position);
    }
}
