/*
 * Feeds a RecyclerView with up to three kinds of rows: a description row for the current media
 * when one is set, one card per entry of mediaList, and a loading row while showLoading is true.
 * Every position is read through getHeaderCount, so the whole mapping shifts by one when
 * currentMedia is null. The injected managers set up the description row and theme every row, and
 * taps on media cards go to the click listener. A FlowContentObserver registered on attach redraws
 * the list whenever the observed tables change, and release drops the listeners and the observer.
 */
package com.dorrator.video.ui.mobile.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.championship.video.R;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Offline;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.User;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.widget.FavoriteToggleView;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.ui.widget.OfflineToggleView;
import com.dorrator.video.ui.widget.PlayerMediaDescriptionView;
import com.dorrator.video.ui.widget.SmallImageListCardView;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The list under the player: the current media's description (with favourite and download
 * toggles) on top, then the product's or the related media with the current one marked as
 * playing, then an optional loading row.
 */
public class PlayerDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlowContentObserver.OnModelStateChangedListener {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch on the
     * same values, so a new kind needs all three.
     */
    private static final int VIEW_DESCRIPTION = 0;
    private static final int VIEW_MEDIA = 1;
    private static final int VIEW_LOADING = 2;

    public interface OnMediaClickListener {
        void onMediaClicked(Media media);
    }

    /**
     * Filled by the component call in the constructor, so they are non-null by the time any row is
     * created or bound.
     */
    @Inject
    UserManager userManager;
    @Inject
    FavoritesManager favoritesManager;
    @Inject
    OfflineManager offlineManager;
    @Inject
    EventLogManager eventLogManager;

    /**
     * When null there is no description row, and no card is marked as playing.
     */
    private Media currentMedia;
    private Long fromProductId;
    /**
     * Grows only through addMedia and empties only through clearMedia; positions after the header
     * index straight into it.
     */
    private final List<Media> mediaList = new ArrayList<>();
    private boolean showLoading;
    private OnMediaClickListener mediaClickListener;
    private OfflineToggleView.OnOfflineToggleChangedListener offlineToggleListener;
    /**
     * Delivers its callbacks on the main looper, where notifyDataSetChanged has to run; release
     * sets it to null.
     */
    private FlowContentObserver contentObserver;

    public PlayerDetailsAdapter(Context context) {
        // Injection has to come first, because the description row and every bind read the
        // managers.
        IVApplication.get(context).getComponent().injectPlayerDetailsAdapter(this);

        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.mediaClickListener = listener;
    }

    /**
     * Called when the download toggle of the current media is tapped.
     */
    public void setOfflineToggleListener(OfflineToggleView.OnOfflineToggleChangedListener listener) {
        this.offlineToggleListener = listener;
        // The description row is rebound so it picks up the new listener.
        notifyDataSetChanged();
    }

    /**
     * Shows the media on top and marks it as playing in the list; fromProductId is stored with a
     * favourite added from here (null when the media was not opened from a product).
     */
    public void setMedia(Media media, Long fromProductId) {
        this.currentMedia = media;
        this.fromProductId = fromProductId;
        notifyDataSetChanged();
    }

    public void addMedia(List<Media> media) {
        // A null page is ignored, and no refresh is triggered for it.
        if (media != null) {
            mediaList.addAll(media);
            notifyDataSetChanged();
        }
    }

    public void clearMedia() {
        mediaList.clear();
        notifyDataSetChanged();
    }

    public void setShowLoading(boolean showLoading) {
        // Skips the refresh when the value does not change.
        if (this.showLoading != showLoading) {
            this.showLoading = showLoading;
            notifyDataSetChanged();
        }
    }

    private int getHeaderCount() {
        return currentMedia != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return VIEW_DESCRIPTION;
        }
        // Example: with currentMedia set, three media and showLoading on, the count is 5; position
        // 0 is the description, 1 to 3 map to mediaList 0 to 2, and 4 is the loading row.
        return position - getHeaderCount() < mediaList.size() ? VIEW_MEDIA : VIEW_LOADING;
    }

    @Override
    public int getItemCount() {
        // The loading row is always last, after every media card.
        return getHeaderCount() + mediaList.size() + (showLoading ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_DESCRIPTION) {
            // The description view gets the three managers here, once, and is themed and filled
            // again on every bind.
            PlayerMediaDescriptionView descriptionView = new PlayerMediaDescriptionView(parent.getContext());
            descriptionView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            descriptionView.setUserManager(userManager);
            descriptionView.setFavoritesManager(favoritesManager);
            descriptionView.setOfflineManager(offlineManager);
            return new DescriptionViewHolder(descriptionView);
        } else if (viewType == VIEW_MEDIA) {
            return new MediaViewHolder(new SmallImageListCardView(parent.getContext()));
        }
        // The loading layout is inflated, and LoadingViewHolder looks up its progress_bar.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_view_loading, parent, false);
        return new LoadingViewHolder(view);
    }

    /**
     * The loading row's spinner is tinted with the theme's primary colour; SRC_IN keeps the
     * drawable's shape and replaces its colour.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_DESCRIPTION) {
            bindDescription(((DescriptionViewHolder) holder).descriptionView);
        } else if (viewType == VIEW_MEDIA) {
            // The header count is subtracted so the first card after the description reads
            // mediaList index 0.
            bindMedia(((MediaViewHolder) holder).cardView, mediaList.get(position - getHeaderCount()), position);
        } else {
            ((LoadingViewHolder) holder).progressBar.getIndeterminateDrawable().setColorFilter(userManager.getConfig().getTheme().getPrimaryColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    private void bindDescription(PlayerMediaDescriptionView descriptionView) {
        // Captured so a later favourite toggle logs the media this row showed when it was bound,
        // even if setMedia has changed it since; the user is read when the toggle happens.
        final Media media = currentMedia;
        User user = userManager.getCurrentUser();
        // Without a signed-in user no download is looked up, and the row is bound with -1 as the
        // offline id.
        Offline offline = user != null ? offlineManager.findOffline(user, media) : null;

        descriptionView.setTheme(userManager.getConfig().getTheme());
        descriptionView.setFromProductId(fromProductId);
        descriptionView.setOfflineToggleListener(offlineToggleListener);
        descriptionView.setFavoritesToggleListener(new FavoriteToggleView.OnFavoriteToggleViewUpdatedListener() {
            @Override
            public void onFavoriteToggled(boolean favorite) {
                if (favorite) {
                    eventLogManager.logMediaFavorite(userManager.getCurrentUser(), media);
                } else {
                    eventLogManager.logMediaUnfavorite(userManager.getCurrentUser(), media);
                }
            }
        });
        // -1 stands for "no download", both when no user is signed in and when findOffline finds
        // nothing.
        descriptionView.bindMedia(offline != null ? offline.getOfflineId() : -1, media);
    }

    private void bindMedia(SmallImageListCardView cardView, Media media, int position) {
        cardView.setTheme(userManager.getConfig().getTheme());
        cardView.setMedia(media);
        // The name is built from the adapter position, so it follows the row's place in the list,
        // not the media.
        cardView.setImageViewTransitionName("player_media_item_" + position);
        // Resource ids are compared by value; a card whose resource id is null is never marked as
        // playing.
        cardView.setNowPlaying(currentMedia != null && media.getResourceId() != null && media.getResourceId().equals(currentMedia.getResourceId()));
        cardView.setCardViewClickListener(new ListCardView.OnCardViewClickedListener() {
            @Override
            public void onProductClicked(ListCardView view, Product product) {
            }

            @Override
            public void onMediaClicked(ListCardView view, long mediaId, Media clicked) {
                // Clicks are dropped once release has cleared the listener.
                if (mediaClickListener != null) {
                    mediaClickListener.onMediaClicked(clicked);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Favourite flags, the favourite toggle and viewing progress follow the local tables.
        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        // The listener added next is what turns these table notifications into refreshes.
        contentObserver.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // release may already have dropped the observer, so it is checked before use.
        if (contentObserver != null) {
            contentObserver.unregisterForContentChanges(recyclerView.getContext());
            contentObserver.removeModelChangeListener(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        // The table, action and keys are ignored; every change redraws every row.
        notifyDataSetChanged();
    }

    /**
     * Drops the listeners and stops observing; called when the player screen goes away.
     */
    public void release() {
        // Clearing the listeners keeps clicks and toggles from reaching the host after it is gone.
        mediaClickListener = null;
        offlineToggleListener = null;
        if (contentObserver != null) {
            contentObserver.removeModelChangeListener(this);
            // Unregisters with the application context.
            contentObserver.unregisterForContentChanges(IVApplication.getInstance());
            contentObserver = null;
        }
    }

    static class DescriptionViewHolder extends RecyclerView.ViewHolder {
        PlayerMediaDescriptionView descriptionView;

        DescriptionViewHolder(PlayerMediaDescriptionView descriptionView) {
            super(descriptionView);
            this.descriptionView = descriptionView;
        }
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        SmallImageListCardView cardView;

        MediaViewHolder(SmallImageListCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        }
    }
}
