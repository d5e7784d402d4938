/*
 * Shows Favorite rows from a DBFlow FlowCursorList as FullWidthImageListCardView cards. Tapping a
 * card opens product details or the player with a shared-element transition. While attached to a
 * RecyclerView, it observes the Favorite and RecentlyViewed tables on the main looper. A Favorite
 * change goes through refresh, and any other change only redraws. Attach and detach pair the
 * observer registration, and release closes the cursor and drops the observer when the screen goes
 * away.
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

import com.championship.video.R;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.IVApplication;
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

/**
 * The user's favourites from a database cursor, one full-width card each, or one no-favourites row
 * when there are none. The cursor is re-read when Favorite rows change while attached.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlowContentObserver.OnModelStateChangedListener {
    /**
     * View types: a favourite card, or the placeholder used when the cursor is empty or gone.
     */
    private static final int VIEW_FAVORITE = 0;
    private static final int VIEW_NO_DATA = 1;

    /**
     * Supplies the theme applied to every card. It is filled through the application component in
     * the constructor.
     */
    @Inject
    UserManager userManager;

    /**
     * Null after release. Every reader checks for that first and then falls back to the single
     * placeholder row.
     */
    private FlowCursorList<Favorite> favorites;
    /**
     * Built with a main-looper Handler, so change callbacks and the notify calls they make run on
     * the UI thread.
     */
    private FlowContentObserver contentObserver;

    public FavoritesAdapter(Context context, FlowCursorList<Favorite> favorites) {
        // Injection comes first so userManager is set before the RecyclerView can bind a row.
        IVApplication.get(context).getComponent().injectFavoritesAdapter(this);

        this.favorites = favorites;
        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));
        // Stable ids come from getItemId, which uses the favourite's database id, so RecyclerView
        // can follow rows across notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Favourite cards are built in code; only the placeholder is inflated from a layout.
        if (viewType == VIEW_FAVORITE) {
            return new FavoriteViewHolder(new FullWidthImageListCardView(parent.getContext()));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_favorites, parent, false);
        return new NoDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has nothing to bind.
        if (getItemViewType(position) != VIEW_FAVORITE) {
            return;
        }
        final Favorite favorite = favorites.getItem(position);
        FullWidthImageListCardView cardView = ((FavoriteViewHolder) holder).cardView;

        // Theme and transition name are reset on every bind because holders are reused across
        // positions. The position suffix keeps shared-element names distinct, e.g.
        // favorite_item_image_0 and favorite_item_image_1.
        cardView.setTheme(userManager.getConfig().getTheme());
        cardView.setImageViewTransitionName("favorite_item_image_" + position);
        // The product takes precedence when both a product and a media item are set. With neither
        // set, no content setter is called.
        if (favorite.getProduct() != null) {
            cardView.setProduct(favorite.getProduct());
        } else if (favorite.getMedia() != null) {
            cardView.setMedia(favorite.getMedia());
        }
        // A new listener per bind captures this row's favourite, which onMediaClicked needs for
        // the product the media was favourited from.
        cardView.setCardViewClickListener(new ListCardView.OnCardViewClickedListener() {
            @Override
            public void onProductClicked(ListCardView view, Product product) {
                Intent intent = new Intent(view.getContext(), ProductDetailsActivity.class);
                intent.putExtra("extra_product_id", product.getProductId());
                // The image returned by CardUtils.getProductImage must be non-null, since its url
                // field is read directly.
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
                // The player shows the rest of the product when the media was favourited from one.
                if (favorite.getFromProductId() != null) {
                    // The id is unboxed to int for the extra, so the receiving side must read it
                    // as an int.
                    intent.putExtra("extra_product_id", favorite.getFromProductId().intValue());
                }
                intent.putExtra("extra_transition_name", view.getImageViewTransitionName());
                startWithTransition(view, intent);
            }
        });
    }

    /**
     * Pairs the card's image view with its transition name, which matches the name sent as an
     * extra. The card's context must be an Activity, or the cast throws.
     */
    private void startWithTransition(ListCardView view, Intent intent) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), view.getImageViewForTransition(), view.getImageViewTransitionName());
        view.getContext().startActivity(intent, options.toBundle());
    }

    @Override
    public int getItemViewType(int position) {
        // With rows present every position is a card; with no rows, or after release, the only
        // position is the placeholder.
        return favorites != null && favorites.getCount() > 0 ? VIEW_FAVORITE : VIEW_NO_DATA;
    }

    @Override
    public int getItemCount() {
        // Worked: a count of 3 returns 3 rows, and a count of 0 or a released cursor returns 1.
        int count = favorites != null ? favorites.getCount() : 0;
        // An empty list still shows the single no-favourites row.
        return count > 0 ? count : 1;
    }

    @Override
    public long getItemId(int position) {
        // The placeholder has no id. Cards use the favourite's database id, which keeps ids stable
        // while the cursor is re-read.
        return getItemViewType(position) == VIEW_FAVORITE ? favorites.getItem(position).getId() : RecyclerView.NO_ID;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both tables are registered before the listener is added, and onDetachedFromRecyclerView
        // undoes the pair.
        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        contentObserver.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The null check covers a detach that comes after release has already torn the observer
        // down.
        if (contentObserver != null) {
            contentObserver.unregisterForContentChanges(recyclerView.getContext());
            contentObserver.removeModelChangeListener(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        // Favorite changes alter which rows exist, so the cursor goes through refresh. Other
        // tables change only what existing rows show.
        if (table == Favorite.class) {
            refresh();
        } else {
            // Viewing progress changed: the cards redraw their progress bars.
            notifyDataSetChanged();
        }
    }

    /**
     * Re-reads the cursor and redraws every row.
     */
    public void refresh() {
        if (favorites != null) {
            favorites.c();
        }
        // Notifies even when there is no cursor, so the placeholder row redraws.
        notifyDataSetChanged();
    }

    /**
     * Closes the cursor and stops observing; the adapter shows only the no-favourites row after.
     */
    public void release() {
        // Closing and nulling the cursor makes getItemCount fall back to one placeholder row, and
        // the notify lets a still-attached list show it.
        if (favorites != null) {
            favorites.close();
            favorites = null;
            notifyDataSetChanged();
        }
        if (contentObserver != null) {
            contentObserver.removeModelChangeListener(this);
            contentObserver.unregisterForContentChanges(IVApplication.getInstance());
            // Nulling the observer makes a later detach skip unregistering. A second release call
            // finds both fields null and does nothing.
            contentObserver = null;
        }
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the typed card so binding needs no cast of itemView.
         */
        FullWidthImageListCardView cardView;

        FavoriteViewHolder(FullWidthImageListCardView cardView) {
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
