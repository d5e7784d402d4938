/*
 * Drives a RecyclerView screen for one product: an optional description card first, then one card
 * per media item, then an optional loading row at the end. getItemViewType and getItemCount map
 * positions to these three view types. onBindViewHolder shifts media positions back by one to skip
 * the description card. Tapping a media card opens PlayerActivity with a shared-element
 * transition. The description card's offline toggle runs a permission check, a confirmation dialog
 * and a storage estimate before telling the download listener to start. While attached, a content
 * observer redraws the whole list whenever Favorite or RecentlyViewed rows change, and release
 * drops the listeners and the observer.
 */
package com.dorrator.video.ui.mobile.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.championship.video.R;
import com.dorrator.data.model.Config;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.ui.widget.OfflineToggleView;
import com.dorrator.video.ui.widget.ProductDescriptionView;
import com.dorrator.video.ui.widget.SmallImageListCardView;
import com.dorrator.video.utils.StorageUtils;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ProductDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlowContentObserver.OnModelStateChangedListener {
    private static final String TAG = ProductDetailsAdapter.class.getSimpleName();

    /**
     * The four managers are assigned by the injection call in the constructor, so they are null
     * until it returns; they are package-visible so the members injector can set them directly.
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
     * When product is null there is no description row: getItemCount does not count it and
     * getItemViewType never returns 0.
     */
    private Product product;
    /**
     * Held as given, not copied, so addMedia appends into the list passed to the constructor; null
     * is treated by getItemCount as zero media.
     */
    private List<Media> mediaList;
    private Config config;
    private OnDownloadStartedListener downloadStartedListener;
    private OnRequestPermissionsListener permissionsListener;
    /**
     * While true, getItemCount adds one trailing row and getItemViewType reports it as type 2.
     */
    private boolean showLoading = false;
    /**
     * Registered in onAttachedToRecyclerView and unregistered in onDetachedFromRecyclerView or
     * release; its change callback redraws every row.
     */
    private FlowContentObserver contentObserver;

    public ProductDetailsAdapter(Context context, Product product, List<Media> mediaList, Config config) {
        this.product = product;
        this.mediaList = mediaList;
        this.config = config;

        // Injection runs inside the constructor so the managers exist before RecyclerView asks for
        // view holders, which pass them on to the description view.
        IVApplication.get(context).getComponent().injectProductDetailsAdapter(this);

        // The Handler is bound to the main looper, so change callbacks, and the
        // notifyDataSetChanged they trigger, run on the UI thread.
        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));

        // Stable ids let RecyclerView match rows across the many full-list notifications;
        // getItemId derives them from resource and product ids.
        setHasStableIds(true);
    }

    public void setOnDownloadStartedListener(OnDownloadStartedListener listener) {
        this.downloadStartedListener = listener;
    }

    public void setOnRequestPermissionsListener(OnRequestPermissionsListener listener) {
        this.permissionsListener = listener;
    }

    /**
     * When no list is held yet, the new items are copied into a fresh ArrayList; otherwise they
     * are appended in place. Either way every row is redrawn.
     */
    public void addMedia(List<Media> mediaList) {
        if (this.mediaList == null) {
            this.mediaList = new ArrayList<>(mediaList);
        } else {
            this.mediaList.addAll(mediaList);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggling the flag changes getItemCount by one, so the whole list is refreshed rather than a
     * single row.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyDataSetChanged();
    }

    // 0 = product description, 1 = media item, 2 = loading indicator
    @Override
    public int getItemViewType(int position) {
        // With a product, 2 media and loading on, the count is 4: position 0 is type 0, positions
        // 1 and 2 are type 1, and position 3 is type 2.
        if (this.product != null && position == 0) {
            return 0;
        }
        // The loading row is always the last position, so it sits after every media row.
        if (showLoading && position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0, 1 or 2; getItemViewType returns only those
        // three.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            // Media cards are built in code instead of being inflated from a layout, so they take
            // no layout params from the parent here.
            SmallImageListCardView cardView = new SmallImageListCardView(parent.getContext());
            viewHolder = new MediaListViewHolder(cardView);
        } else if (viewType == 0) {
            ProductDescriptionView productDescriptionView = (ProductDescriptionView) inflater.inflate(R.layout.view_card_product_description, parent, false);
            // The description view does not get the managers itself; it receives the adapter's
            // injected instances through these setters.
            productDescriptionView.setUserManager(userManager);
            productDescriptionView.setOfflineManager(offlineManager);
            productDescriptionView.setFavoritesManager(favoritesManager);
            productDescriptionView.setEventLogManager(eventLogManager);

            viewHolder = new ProductDescriptionViewHolder(productDescriptionView);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.view_card_view_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        config.getTheme().getPrimaryColor();
        config.getTheme().getSecondaryColor();

        // The type is recomputed from the position, so binding follows the same product,
        // showLoading and count rules as view creation.
        int viewType = getItemViewType(position);
        if (1 == viewType) {
            // Steps past the description row at position 0, so adapter position 1 reads mediaList
            // index 0.
            position -= 1;

            final Media media = mediaList.get(position);

            MediaListViewHolder mediaViewHolder = (MediaListViewHolder) holder;
            mediaViewHolder.mediaView.setTheme(userManager.getConfig().getTheme());
            mediaViewHolder.mediaView.setMedia(media);
            // position + 1 restores the adapter position, so the first media card is named
            // "media_item_1".
            mediaViewHolder.mediaView.setImageViewTransitionName("media_item_" + (position + 1));
            mediaViewHolder.mediaView.setCardViewClickListener(new ListCardView.OnCardViewClickedListener() {
                @Override
                public void onProductClicked(ListCardView cardView, Product product) {

                }

                @Override
                public void onMediaClicked(ListCardView cardView, long productId, Media media) {
                    Context context = cardView.getContext();
                    Intent intent = new Intent(context, PlayerActivity.class);
                    // The product id comes from the adapter's product, not from the productId
                    // argument of the callback.
                    intent.putExtra("extra_product_id", ProductDetailsAdapter.this.product.getProductId());
                    intent.putExtra("extra_media_id", media.getResourceId());
                    intent.putExtra("extra_image_url", cardView.getImageUrl());

                    // The card's context is cast to Activity to build the scene transition, so
                    // these cards must live inside an Activity.
                    context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, cardView.getImageViewForTransition(), cardView.getImageViewTransitionName()).toBundle());
                }
            });
        } else if (0 == viewType) {
            final ProductDescriptionViewHolder descriptionViewHolder = (ProductDescriptionViewHolder) holder;
            descriptionViewHolder.descriptionView.setTheme(userManager.getConfig().getTheme());
            descriptionViewHolder.descriptionView.setProduct(product);
            descriptionViewHolder.descriptionView.setOfflineToggleListener(new OfflineToggleView.OnOfflineToggleChangedListener() {
                @Override
                public void onToggle() {
                    // Without write-storage permission the request is only passed to the
                    // permissions listener; the warning dialog appears on a later toggle once
                    // permission is granted.
                    if (!hasStoragePermission(descriptionViewHolder.itemView.getContext())) {
                        notifyPermissionsRequested();
                    } else {
                        showDownloadWarning(descriptionViewHolder.descriptionView.getContext());
                    }

                }
            });
        }
    }

    private void notifyDownloadStarted() {
        // Does nothing when no listener is set, so a download start without a listener is dropped.
        if (this.downloadStartedListener != null) {
            this.downloadStartedListener.onDownloadStarted();
        }
    }

    /**
     * Only the OK button starts the storage estimate; Cancel just dismisses the dialog.
     */
    private void showDownloadWarning(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_download_warning_title);
        builder.setMessage(R.string.dialog_download_warning_message);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                long availableStorageSize = StorageUtils.getAvailableStorageInMb();
                long estimatedFileSize = 0;
                // Sums one size per playable media item; items that are not playable, or that have
                // no MP4 instances, add nothing.
                for (int i = 0; i < mediaList.size(); i++) {
                    Media media = mediaList.get(i);
                    if (!media.isPlayableMedia()) {
                        continue;
                    }
                    List<MediaInstance> mediaInstances = media.getMp4MediaInstances(media.getMediaInstances());
                    if (mediaInstances != null && mediaInstances.size() > 0) {
                        // Sorting by resolution ascending puts the lowest-resolution instance at
                        // index 0, and only that instance's size is counted. For resolutions 720
                        // and 360, the 360 entry is used.
                        Collections.sort(mediaInstances, new Comparator<MediaInstance>() {
                            @Override
                            public int compare(MediaInstance o1, MediaInstance o2) {
                                return compareInstances(o1, o2);
                            }

                            public int compareInstances(MediaInstance o1, MediaInstance o2) {
                                return o1.getResolution().compareTo(o2.getResolution());
                            }
                        });

                        String size = mediaInstances.get(0).getSize();
                        if (!TextUtils.isEmpty(size)) {
                            try {
                                // A size that is empty or fails to parse adds zero, so the
                                // estimate can fall below the real total.
                                estimatedFileSize += Long.valueOf(size);
                            } catch (NumberFormatException e) {
                                // do nothing
                            }
                        }

                    }

                }
                // The summed size is divided by 1024 twice before the comparison. A total of
                // 3145728 becomes 3, and with 3 available the strict test fails and the storage
                // warning is shown.
                if (availableStorageSize > (estimatedFileSize / 1024 / 1024)) {
                    notifyDownloadStarted();
                } else {
                    showStorageWarning(context);
                }

                // The confirmation dialog is dismissed after either branch, so the storage warning
                // appears as a separate dialog.
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Informational only: its single OK button dismisses it and nothing is started.
     */
    private void showStorageWarning(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_storage_warning_title);
        builder.setMessage(R.string.dialog_storage_warning_product_message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private boolean hasStoragePermission(Context context) {
        // Checks only WRITE_EXTERNAL_STORAGE; any other permission plays no part in the toggle
        // flow.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void notifyPermissionsRequested() {
        // Does nothing when no listener is set, so a toggle without permission then has no visible
        // effect.
        if (this.permissionsListener != null) {
            this.permissionsListener.onPermissionsRequested();
        }
    }

    /**
     * Keeps a typed reference to the card so binding can set media, theme and click handling
     * without casting itemView.
     */
    public class MediaListViewHolder extends RecyclerView.ViewHolder {
        SmallImageListCardView mediaView;

        public MediaListViewHolder(SmallImageListCardView cardView) {
            super(cardView);
            this.mediaView = cardView;
        }
    }

    /**
     * Keeps a typed reference to the description view, whose offline toggle listener is replaced
     * on every bind.
     */
    public class ProductDescriptionViewHolder extends RecyclerView.ViewHolder {
        ProductDescriptionView descriptionView;

        public ProductDescriptionViewHolder(ProductDescriptionView descriptionView) {
            super(descriptionView);
            this.descriptionView = descriptionView;
        }
    }

    /**
     * Holds no extra fields; the loading row has nothing to bind.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the description row, then the media rows, then the loading row; with all three
        // absent or empty, the count is 0.
        int itemCount = 0;
        if (product != null) {
            itemCount = 1;
        }
        if (mediaList != null) {
            itemCount += mediaList.size();
        }

        if (showLoading) {
            itemCount++;
        }

        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        int itemViewType = getItemViewType(position);

        // Media rows use the resource id and the description row uses the product id, each
        // narrowed to int and then widened to long; the loading row always gets 0.
        return itemViewType == 1 ? mediaList.get(position - 1).getResourceId().intValue() : itemViewType == 0 ? product.getProductId().intValue() : 0L;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Both tables are watched because favorite and recently viewed state can change what the
        // cards show.
        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        contentObserver.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Mirrors the attach registration, so a detached adapter stops reacting to database
        // changes.
        contentObserver.unregisterForContentChanges(recyclerView.getContext());
        contentObserver.removeModelChangeListener(this);

        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        // The table, action and keys are ignored; any change redraws every row.
        this.notifyDataSetChanged();
    }

    /**
     * Clears both listeners and unregisters the observer through the application context instead
     * of a RecyclerView context, then drops the observer reference.
     */
    public void release() {
        downloadStartedListener = null;
        permissionsListener = null;

        contentObserver.unregisterForContentChanges(IVApplication.getInstance());
        contentObserver.removeModelChangeListener(this);
        contentObserver = null;
    }

    /**
     * Receives a call only after permission, the confirmation dialog and the storage check have
     * all passed.
     */
    public interface OnDownloadStartedListener {
        void onDownloadStarted();
    }

    /**
     * Receives a call when the toggle is used without storage permission; this adapter does not
     * request the permission itself.
     */
    public interface OnRequestPermissionsListener {
        void onPermissionsRequested();
    }
}
