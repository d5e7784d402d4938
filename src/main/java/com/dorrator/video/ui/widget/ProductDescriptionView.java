/*
 * Shows a product's image, title, expandable description and duration, and keeps a favourite
 * toggle in step with the favourites store. setProduct is the single render path: it hides the
 * whole view for null, otherwise fills each child and reads the favourite state. The offline,
 * favourites and event-log setters each re-run setProduct, so the view re-renders when one of them
 * arrives. The favourite paths call userManager and eventLogManager, so those must be set before
 * favoritesManager while a product is shown, and before the user taps the toggle.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.Theme;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.utils.CardUtils;
import com.squareup.picasso.Picasso;

/**
 * Product description view
 */
public class ProductDescriptionView extends FrameLayout {

    /**
     * Collaborators supplied after construction through setters; each stays null until its setter
     * runs, and the favourite paths below need userManager and eventLogManager to be set.
     */
    private UserManager userManager;
    private OfflineManager offlineManager;
    private FavoritesManager favoritesManager;
    private EventLogManager eventLogManager;

    /**
     * Null until setTheme runs; while null, setImage leaves an empty image with no fallback
     * colour.
     */
    private Theme theme;

    /**
     * The product last given to setProduct; the manager setters re-render it and the favourite
     * toggle acts on it.
     */
    private Product product;

    /**
     * This and the other view fields are filled by ButterKnife.bind in setupViews, so they are
     * usable only after the constructor finishes.
     */
    @BindView(R.id.product_image)
    ImageView mImageView;

    @BindView(R.id.item_title)
    TextView mTitleText;

    @BindView(R.id.item_description)
    ExpandableTextView mDescriptionText;

    @BindView(R.id.item_duration)
    TextView mDurationText;

    @BindView(R.id.view_offline_toggle)
    OfflineToggleView mOfflineToggle;

    @BindView(R.id.view_favorite_toggle)
    FavoriteToggleView mFavoriteToggle;

    public ProductDescriptionView(Context context) {
        this(context, null);
    }

    public ProductDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here with a null attribute set and a zero style, so every
     * construction path inflates and binds exactly once.
     */
    public ProductDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // Inflating with this view as root adds the layout's children to this FrameLayout; bind
        // needs them in place to find the ids.
        LayoutInflater.from(getContext()).inflate(R.layout.view_product_details_description, this);
        ButterKnife.bind(this);

        setupListeners();
    }

    private void setupListeners() {
        // Clicking the description toggles between expanded and collapsed
        mDescriptionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // More than three lines means expanded, so collapse; otherwise expand with no
                // limit. From the initial 3, a tap gives Integer.MAX_VALUE, and a second tap gives
                // 3 again.
                if (mDescriptionText.getMaxLines() > 3) {
                    mDescriptionText.setMaxLines(3);
                } else {
                    mDescriptionText.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
        // The description starts collapsed, so the first tap expands it.
        mDescriptionText.setMaxLines(3);

        // Favorite toggle
        mFavoriteToggle.setToggleListener(new FavoriteToggleView.OnFavoriteToggleViewUpdatedListener() {
            @Override
            public void onFavoriteToggled(boolean isFavorite) {
                // With no favourites manager the toggle changes only on screen; nothing is stored
                // or logged.
                if (favoritesManager != null) {
                    if (isFavorite) {
                        favoritesManager.addProductFavorite(userManager.getCurrentUser(), product);
                        eventLogManager.logProductFavorite(userManager.getCurrentUser(), product);
                    } else {
                        favoritesManager.removeProductFavorite(userManager.getCurrentUser(), product);
                        eventLogManager.logProductUnfavorite(userManager.getCurrentUser(), product);
                    }
                }
            }
        });
    }

    /**
     * The theme must be non-null. Its primary colour becomes the selected colour of both toggles,
     * with medium gray as the normal colour, and it is kept for setImage. This does not re-render,
     * so call it before setProduct for the image fallback colour to apply.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;

        int normalColor = getResources().getColor(R.color.medium_gray);
        int primaryColor = this.theme.getPrimaryColor();

        // Set offline and favorite toggle colors
        mFavoriteToggle.setColors(normalColor, primaryColor);
        mFavoriteToggle.invalidate();
        mOfflineToggle.setColors(normalColor, primaryColor);
    }

    public void setUserManager(UserManager userManager) {
        this.userManager = userManager;
    }

    public void setOfflineManager(OfflineManager offlineManager) {
        // Like the favourites and event-log setters, this re-renders the current product, which
        // hides the view if no product is set yet.
        this.offlineManager = offlineManager;

        // Refresh with the current product
        setProduct(product);
    }

    public void setFavoritesManager(FavoritesManager favoritesManager) {
        this.favoritesManager = favoritesManager;

        // Refresh with the current product
        setProduct(this.product);
    }

    public void setEventLogManager(EventLogManager eventLogManager) {
        this.eventLogManager = eventLogManager;

        // Refresh with the current product
        setProduct(product);
    }

    /**
     * Null hides the view with GONE; otherwise each child is filled and the favourite state is
     * re-read.
     */
    public void setProduct(Product product) {
        this.product = product;

        if (this.product == null) {
            setVisibility(GONE);
        } else {

            setVisibility(VISIBLE);

            // CardUtils chooses the image and only its url is passed on; an empty url falls back
            // to the theme's secondary colour.
            setImage(CardUtils.getProductImage(this.product).url);

            setTitle(CardUtils.getProductTitle(product));
            setDescription(this.product.getDescription());

            // Duration
            setDuration(CardUtils.getProductDuration(getContext(), this.product));

            // Favorite state
            updateFavoriteState();
        }
    }

    /**
     * Sets image view image
     */
    public void setImage(final String imageUrl) {
        // Clearing first stops a previous product's image from showing while the new one loads, or
        // when the new url is empty.
        mImageView.setImageDrawable(null);
        if (TextUtils.isEmpty(imageUrl)) {
            if (theme != null) {
                mImageView.setBackgroundColor(theme.getSecondaryColor());
            }
        } else {
            // Picasso loads asynchronously and sets the drawable on the image view when it is
            // ready.
            Picasso.with(getContext()).load(imageUrl).into(mImageView);
        }
    }

    /**
     * Set title text
     */
    public void setTitle(final String title) {
        // Empty or null text hides the field with GONE so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            mTitleText.setText(title);
            mTitleText.setVisibility(VISIBLE);
        } else {
            mTitleText.setVisibility(GONE);
        }
    }

    /**
     * Set description text
     */
    public void setDescription(final String description) {
        if (!TextUtils.isEmpty(description)) {
            mDescriptionText.setText(description);
            mDescriptionText.setVisibility(VISIBLE);
        } else {
            mDescriptionText.setVisibility(GONE);
        }
        // Each new description starts collapsed at three lines, even if the previous one was
        // expanded.
        mDescriptionText.setMaxLines(3);
    }

    /**
     * Set duration text
     */
    public void setDuration(final String duration) {
        if (!TextUtils.isEmpty(duration)) {
            mDurationText.setText(duration);
            mDurationText.setVisibility(VISIBLE);
        } else {
            mDurationText.setVisibility(GONE);
        }
    }

    /**
     * Checks whether the product is in the favorites and shows the state accordingly
     */
    private void updateFavoriteState() {
        if (favoritesManager != null) {
            // Reads the stored state for the current user and product so the toggle matches it.
            final boolean isFavorite = favoritesManager.isProductFavorite(userManager.getCurrentUser(), product);
            mFavoriteToggle.setSelected(isFavorite);
            mFavoriteToggle.invalidate();
        }
    }

    /**
     * Sets the offline toggle listener
     */
    public void setOfflineToggleListener(OfflineToggleView.OnOfflineToggleChangedListener onOfflineToggleChangedListener) {
        // Offline toggle events go straight to the caller's listener.
        mOfflineToggle.setOnToggleChangeListener(onOfflineToggleChangedListener);
    }

}
