/*
 * Shows Offline rows from a DBFlow FlowCursorList as FullWidthImageListCardView cards with the
 * remove icon turned on. Tapping a card's media opens PlayerActivity with a shared-element
 * transition, and the remove icon deletes the download through OfflineManager and then refreshes.
 * While attached, it watches the Offline, Favorite and RecentlyViewed tables on the main looper.
 * An Offline change goes through refresh, and the other tables only redraw.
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
import com.dorrator.data.model.Offline;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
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
 * The user's downloaded media from a database cursor, one full-width card each with a remove icon,
 * or one no-downloads row when there are none. Tapping a card plays the media.
 */
public class OfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlowContentObserver.OnModelStateChangedListener {
    /**
     * View types: a download card, or the placeholder used when the cursor is empty or gone.
     */
    private static final int VIEW_OFFLINE = 0;
    private static final int VIEW_NO_DATA = 1;

    /**
     * Supplies the card theme and the current user for removals.
     */
    @Inject
    UserManager userManager;
    @Inject
    FavoritesManager favoritesManager;
    /**
     * Performs the removal when a card's remove icon is tapped.
     */
    @Inject
    OfflineManager offlineManager;

    /**
     * Null after release. Every reader checks for that first and then falls back to the
     * placeholder row.
     */
    private FlowCursorList<Offline> offlineList;
    private FlowContentObserver contentObserver;

    public OfflineAdapter(Context context, FlowCursorList<Offline> offlineList) {
        IVApplication.get(context).getComponent().injectOfflineAdapter(this);

        this.offlineList = offlineList;
        // A main-looper Handler, so table callbacks and their notify calls run on the UI thread.
        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));
        // Stable ids are the Offline rows' offline ids, taken from getItemId.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_OFFLINE) {
            FullWidthImageListCardView cardView = new FullWidthImageListCardView(parent.getContext());
            // The remove icon is enabled once at creation, since every card in this list carries
            // it.
            cardView.setOfflineRemoveIconVisible(true);
            return new OfflineViewHolder(cardView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_empty_message, parent, false);
        ((TextView) view.findViewById(R.id.text_empty_message)).setText(R.string.text_no_offline_media);
        return new NoDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has nothing to bind.
        if (getItemViewType(position) != VIEW_OFFLINE) {
            return;
        }
        final Offline offline = offlineList.getItem(position);
        FullWidthImageListCardView cardView = ((OfflineViewHolder) holder).cardView;

        cardView.setTheme(userManager.getConfig().getTheme());
        // Reset on every bind because holders are reused. The position keeps names distinct, e.g.
        // offline_item_image_0 and offline_item_image_1.
        cardView.setImageViewTransitionName("offline_item_image_" + position);
        // A row without media gets no content setter call, and its remove icon does nothing.
        if (offline.getMedia() != null) {
            cardView.setMedia(offline.getMedia());
        }
        cardView.setOnRemoveOfflineIconClickedListener(new FullWidthImageListCardView.OnRemoveOfflineIconClickedListener() {
            @Override
            public void onRemoveOfflineIconClicked() {
                if (offline.getMedia() != null) {
                    offlineManager.removeOffline(userManager.getCurrentUser(), offline.getMedia());
                    // Refresh is called directly, so the list updates without waiting for a table
                    // notification.
                    refresh();
                }
            }
        });
        cardView.setCardViewClickListener(new ListCardView.OnCardViewClickedListener() {
            @Override
            public void onProductClicked(ListCardView view, Product product) {
            }

            @Override
            public void onMediaClicked(ListCardView view, long mediaId, Media media) {
                Intent intent = new Intent(view.getContext(), PlayerActivity.class);
                intent.putExtra("extra_media_id", media.getResourceId());
                intent.putExtra("extra_image_url", CardUtils.getMediaImageUrl(media));
                Product product = offline.getProduct();
                // The product id is added only when the download has a product with a non-null id.
                // It is unboxed to int for the extra.
                if (product != null && product.getProductId() != null) {
                    intent.putExtra("extra_product_id", product.getProductId().intValue());
                }
                intent.putExtra("extra_transition_name", view.getImageViewTransitionName());
                // The card's context must be an Activity for this cast, and the name matches the
                // transition name extra.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), view.getImageViewForTransition(), view.getImageViewTransitionName());
                view.getContext().startActivity(intent, options.toBundle());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With rows present every position is a card; with no rows, or after release, the only
        // position is the placeholder.
        return offlineList != null && offlineList.getCount() > 0 ? VIEW_OFFLINE : VIEW_NO_DATA;
    }

    @Override
    public int getItemCount() {
        // Worked: a count of 5 gives 5 rows, and a count of 0 or a released cursor gives 1.
        int count = offlineList != null ? offlineList.getCount() : 0;
        // An empty list still shows the single no-downloads row.
        return count > 0 ? count : 1;
    }

    @Override
    public long getItemId(int position) {
        // The placeholder reports NO_ID; cards use the Offline row's offline id.
        return getItemViewType(position) == VIEW_OFFLINE ? offlineList.getItem(position).getOfflineId() : RecyclerView.NO_ID;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // All three tables are registered before the listener is added, and detach undoes them.
        contentObserver.registerForContentChanges(recyclerView.getContext(), Offline.class);
        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        contentObserver.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The null check covers a detach that comes after release.
        if (contentObserver != null) {
            contentObserver.unregisterForContentChanges(recyclerView.getContext());
            contentObserver.removeModelChangeListener(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        // Offline changes add or drop rows, so the cursor goes through refresh. Favorite and
        // RecentlyViewed changes only alter what existing cards show.
        if (table == Offline.class) {
            refresh();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Re-reads the cursor and redraws every row.
     */
    public void refresh() {
        if (offlineList != null) {
            offlineList.c();
        }
        // Notifies even when there is no cursor, so the placeholder redraws.
        notifyDataSetChanged();
    }

    /**
     * Closes the cursor and stops observing; the adapter shows only the no-downloads row after.
     */
    public void release() {
        if (offlineList != null) {
            // After closing, the null cursor makes every reader fall back to the single
            // placeholder row.
            offlineList.close();
            offlineList = null;
            notifyDataSetChanged();
        }
        if (contentObserver != null) {
            contentObserver.removeModelChangeListener(this);
            contentObserver.unregisterForContentChanges(IVApplication.getInstance());
            // Nulling the observer makes a repeat release and a later detach skip the observer.
            contentObserver = null;
        }
    }

    static class OfflineViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the typed card so binding needs no cast of itemView.
         */
        FullWidthImageListCardView cardView;

        OfflineViewHolder(FullWidthImageListCardView cardView) {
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
