/*
 * Panel under a player that shows a media item's title, expandable description and duration, plus
 * favorite and offline toggles. bindMedia fills the text views and then refreshes both toggles.
 * The managers arrive through setters, and setting the offline or favorites manager re-runs
 * bindMedia with the stored media. Offline progress is polled from OfflineManager on the view's
 * Handler, every 500 ms while the status reports loading. Each new poll, a detach or a
 * cancelPolling call clears pending callbacks. Favorite taps are written to FavoritesManager and
 * then forwarded to an optional outer listener.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Offline;
import com.dorrator.data.model.OfflineStatus;
import com.dorrator.data.model.Theme;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.utils.CardUtils;
import com.dorrator.video.utils.TimeUtils;

public class PlayerMediaDescriptionView extends FrameLayout {

    private static final String TAG = PlayerMediaDescriptionView.class.getSimpleName();

    private Media media;
    private long offlineId;
    private Theme theme;
    /**
     * Optional product id recorded when a favorite is added; it stays null unless setFromProductId
     * is called.
     */
    private Long fromProductId = null;

    private UserManager userManager;
    private OfflineManager offlineManager;
    private FavoritesManager favoritesManager;
    private FavoriteToggleView.OnFavoriteToggleViewUpdatedListener favoritesListener;

    @BindView(R.id.item_description) ExpandableTextView mDescriptionText;
    @BindView(R.id.item_title) TextView mTitleText;
    @BindView(R.id.item_duration) TextView mDurationText;
    @BindView(R.id.view_offline_toggle) OfflineToggleView mOfflineToggle;
    @BindView(R.id.view_favorite_toggle) FavoriteToggleView mFavoriteToggle;

    /**
     * One Handler holds every pending poll, so removeCallbacksAndMessages(null) cancels all of
     * them at once.
     */
    private Handler handler = new Handler();

    public PlayerMediaDescriptionView(Context context) {
        this(context, null);
    }

    public PlayerMediaDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMediaDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_description, this);
        ButterKnife.bind(this);
        mDescriptionText.setMaxLines(3);
        setupListeners();
    }

    private void setupListeners() {
        mDescriptionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping switches between three lines and unlimited lines; any maximum above 3
                // counts as expanded.
                if (mDescriptionText.getMaxLines() > 3) {
                    mDescriptionText.setMaxLines(3);
                } else {
                    mDescriptionText.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });

        mFavoriteToggle.setToggleListener(new FavoriteToggleView.OnFavoriteToggleViewUpdatedListener() {
            @Override
            public void onFavoriteToggled(boolean favorite) {
                // Until a FavoritesManager is set, a toggle is neither stored nor forwarded to
                // favoritesListener.
                if(favoritesManager != null) {
                    if (favorite) {
                        // Adding also records fromProductId; removal needs only the user and the
                        // media.
                        favoritesManager.addMediaFavorite(userManager.getCurrentUser(), media, fromProductId);
                    } else {
                        favoritesManager.removeMediaFavorite(userManager.getCurrentUser(), media);
                    }

                    if(favoritesListener != null) {
                        favoritesListener.onFavoriteToggled(favorite);
                    }
                }
            }
        });
    }

    /**
     * theme must be non-null; both toggles use medium gray as the inactive color and the theme's
     * primary color as the active one.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
        int inactiveColor = getResources().getColor(R.color.medium_gray);
        int activeColor = this.theme.getPrimaryColor();
        mFavoriteToggle.setColors(inactiveColor, activeColor);
        mFavoriteToggle.invalidate();
        mOfflineToggle.setColors(inactiveColor, activeColor);
    }

    public void setUserManager(UserManager userManager) {
        this.userManager = userManager;
    }

    public void setOfflineManager(OfflineManager offlineManager) {
        this.offlineManager = offlineManager;
        // Re-binding with the stored values refreshes the toggles now that the manager exists;
        // with no media yet, it only hides the panel.
        bindMedia(offlineId, media);
    }

    public void setFavoritesManager(FavoritesManager favoritesManager) {
        this.favoritesManager = favoritesManager;
        bindMedia(offlineId, media);
    }

    public void setFromProductId(Long productId) {
        fromProductId = productId;
    }

    public void bindMedia(long offlineId, Media media) {
        // The previous media is kept so the description is reset only when its text actually
        // changes.
        Media previousMedia = this.media;
        this.media = media;
        this.offlineId = offlineId;

        if (this.media == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setTitle(CardUtils.getTitle(this.media));

            String description = this.media.getDescription();
            String previousDescription = previousMedia != null ? previousMedia.getDescription() : null;
            if (description == null) {
                setDescription(null);
            } else if (!description.equalsIgnoreCase(previousDescription)) {
                setDescription(this.media.getDescription());
            }

            if (this.media.isPlayableMedia() && media.getDuration() != null) {
                // The duration value is multiplied by 1000 before formatting; for example, 95
                // becomes 95000.
                setDuration(TimeUtils.formatDuration((long)(this.media.getDuration().intValue() * 1000)));
            } else {
                setDuration(null);
            }

            // Both toggles are refreshed on every bind with non-null media.
            refreshFavorite();
            refreshOffline();
        }
    }

    public void setTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            mTitleText.setText(title);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }
    }

    public void setDescription(String description) {
        if(!TextUtils.isEmpty(description)) {
            mDescriptionText.setText(description);
            mDescriptionText.setVisibility(View.VISIBLE);
        } else {
            mDescriptionText.setVisibility(View.GONE);
        }
        // Every call collapses the description back to three lines, including calls that hide it.
        mDescriptionText.setMaxLines(3);
    }

    public void setDuration(String duration) {
        if(!TextUtils.isEmpty(duration)) {
            mDurationText.setText(duration);
            mDurationText.setVisibility(View.VISIBLE);
        } else {
            mDurationText.setVisibility(View.GONE);
        }
    }

    private void refreshFavorite() {
        if(favoritesManager != null) {
            boolean favorite = favoritesManager.isMediaFavorite(userManager.getCurrentUser(), media);
            mFavoriteToggle.setSelected(favorite);
            mFavoriteToggle.invalidate();
        }
    }

    private void refreshOffline() {
        // Documents get no offline toggle and start no polling.
        if(media.isDocument()) {
            mOfflineToggle.setVisibility(GONE);
        } else {
            mOfflineToggle.setVisibility(VISIBLE);
            Offline offline = offlineManager.findOffline(userManager.getCurrentUser(), media);
            if(offline != null) {
                // An existing offline record starts polling immediately with delay 0; without a
                // record, polling stops and the toggle resets to its default state.
                pollOfflineStatus(offline.getOfflineId(), 0);
            } else {
                cancelPolling();
                mOfflineToggle.setOfflineStatus(null);
            }
        }
    }

    private void pollOfflineStatus(final long offlineId, final int delay) {
        // Cancelling first means at most one poll is ever pending.
        cancelPolling();
        if (offlineManager != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Each run reads a fresh status and pushes it to the toggle; once the status
                    // stops reporting loading, no further run is posted.
                    OfflineStatus status = offlineManager.getOfflineStatus(offlineId);
                    mOfflineToggle.setOfflineStatus(status);
                    // Keep polling while the download is in progress
                    if(status.isLoading()) {
                        pollOfflineStatus(offlineId, 500);
                    }
                }
            };
            // For example, a download that reports loading on every read is checked again 500 ms
            // after each update until it reports otherwise.
            handler.postDelayed(runnable, delay);
        }
    }

    public void setOfflineToggleListener(OfflineToggleView.OnOfflineToggleChangedListener listener) {
        mOfflineToggle.setOnToggleChangeListener(listener);
    }

    public void setFavoritesToggleListener(FavoriteToggleView.OnFavoriteToggleViewUpdatedListener listener) {
        favoritesListener = listener;
    }

    public void cancelPolling() {
        // A null token removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Polling is restarted on reattach, because detaching cancelled it.
        if (media != null && offlineManager != null) {
            Offline offline = offlineManager.findOffline(userManager.getCurrentUser(), media);
            if (offline != null) {
                pollOfflineStatus(offline.getOfflineId(), 0);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling so no queued runnable updates the toggle after the view has left the
        // window.
        cancelPolling();
    }
}
