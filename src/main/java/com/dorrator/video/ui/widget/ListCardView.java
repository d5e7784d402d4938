/*
 * Abstract list card that shows either a Product or a Media item: image, title, description,
 * favourite flag and new flag, coloured by an optional Theme. The constructor runs initView, which
 * injects the managers, inflates the subclass layout and binds its views, so overrides must call
 * super first. setProduct and setMedia each clear the other item, fill the views through CardUtils
 * and choose a description style. A click reports whichever item is set. The theme is read when
 * those setters run, so it must be set before them to take effect.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.cardview.widget.CardView;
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
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.utils.CardUtils;
import com.dorrator.video.utils.DimenUtils;
import com.dorrator.video.utils.ThemeUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

public abstract class ListCardView extends FrameLayout {
    private static final String TAG = ListCardView.class.getSimpleName();

    /**
     * Receives card clicks; at most one method fires per click, depending on which item is set.
     */
    public interface OnCardViewClickedListener {
        void onProductClicked(ListCardView view, Product product);

        void onMediaClicked(ListCardView view, long mediaId, Media media);
    }

    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.blur_card_image)
    ImageView mBlurImageView;
    @BindView(R.id.card_image)
    ImageView mImageView;
    @BindView(R.id.card_title)
    TextView mTitleText;
    @BindView(R.id.card_description)
    TextView mDescriptionText;
    @BindView(R.id.card_favorite_flag)
    FavoriteCardFlagView mFavoriteFlag;
    @BindView(R.id.card_new_flag)
    NewCardFlagView mNewFlag;

    @Inject
    FavoritesManager favoritesManager;
    @Inject
    UserManager userManager;
    @Inject
    RecentlyViewedManager recentlyViewedManager;

    private OnCardViewClickedListener cardViewClickListener;
    /**
     * Last URL passed to loadImage, including the blurred copy's load.
     */
    private String imageUrl;
    /**
     * Null until setTheme is called; every display method that reads it checks for null first.
     */
    private Theme theme;

    private Media media;
    /**
     * Starts at -1 and is passed to onMediaClicked as it stands.
     */
    private long mediaId = -1;
    private Product product;

    /**
     * Layout inflated into this view by initView; it must contain every bound view, or binding
     * throws.
     */
    protected abstract int getLayoutResource();

    public ListCardView(Context context) {
        this(context, null);
    }

    public ListCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        // Injection comes before inflation and binding, so the managers exist before any setter
        // uses them.
        IVApplication.get(getContext()).getComponent().injectListCardView(this);
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this);
        ButterKnife.bind(this);
        mCardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewClickListener != null) {
                    // Product is checked first; since setProduct and setMedia each clear the
                    // other, only one is normally set.
                    if (product != null) {
                        cardViewClickListener.onProductClicked(ListCardView.this, product);
                    } else if (media != null) {
                        cardViewClickListener.onMediaClicked(ListCardView.this, mediaId, media);
                    }
                }
            }
        });
    }

    public void setImageUrl(String imageUrl) {
        loadImage(imageUrl, mImageView, false);
    }

    /**
     * Records the URL even when it is empty; empty or null loads nothing and leaves the view's
     * current drawable in place.
     */
    protected void loadImage(String imageUrl, ImageView imageView, boolean blur) {
        this.imageUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            // Cleared first so a reused card does not show the previous image while the new one
            // loads.
            imageView.setImageDrawable(null);
            RequestCreator creator = Picasso.with(getContext()).load(imageUrl);
            // The blurred copy is also darkened by a brightness change of -0.5 so it works as a
            // backdrop.
            if (blur) {
                creator.transform(new BlurTransformation(getContext()));
                creator.transform(new BrightnessFilterTransformation(getContext(), -0.5f));
            }
            creator.into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    public void setTitle(String title) {
        // Empty or null hides the title rather than leaving a blank line; setDescription follows
        // the same rule.
        if (!TextUtils.isEmpty(title)) {
            mTitleText.setText(title);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }
    }

    public void setDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            mDescriptionText.setText(description);
            mDescriptionText.setVisibility(View.VISIBLE);
        } else {
            mDescriptionText.setVisibility(View.GONE);
        }
    }

    public void setIsFavorite(boolean isFavorite) {
        if (isFavorite) {
            mFavoriteFlag.setVisibility(VISIBLE);
        } else {
            mFavoriteFlag.setVisibility(GONE);
        }
    }

    public void setIsNew(boolean isNew) {
        if (isNew) {
            mNewFlag.setVisibility(VISIBLE);
        } else {
            mNewFlag.setVisibility(GONE);
        }
    }

    /**
     * theme must not be null. It is stored for later setProduct and setMedia calls; content
     * already shown is only partly restyled, since image placeholders and description colours are
     * not reapplied.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
        mFavoriteFlag.setDrawableColor(theme.getPrimaryTextColor());
        mFavoriteFlag.setBackgroundColor(theme.getPrimaryColor());
        mNewFlag.setBackgroundColor(theme.getPrimaryColor());
    }

    public void setProduct(Product product) {
        // Clears media so the click handler reports this product.
        this.media = null;
        this.product = product;
        /* Show product info */
        setTitle(CardUtils.getTitle(product));
        setDescription(CardUtils.getDescription(getContext(), product));
        setIsFavorite(CardUtils.isFavorite(favoritesManager, userManager.getCurrentUser(), product, null));
        setIsNew(CardUtils.isNew(product));
        setupProductDescription();
        /* Show product thumb */
        CardUtils.ProductImage productImage = CardUtils.getProductImage(product);
        // Resets the background and drawable so a reused card shows neither an old image nor an
        // old placeholder.
        mImageView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mImageView.setImageDrawable(null);
        boolean emptyImageUrl = TextUtils.isEmpty(productImage.url);
        // No image: show the theme's secondary colour as a placeholder and cancel pending loads on
        // both views, so a late result cannot fill a reused card.
        if (emptyImageUrl) {
            if (theme != null) {
                mImageView.setBackgroundColor(theme.getSecondaryColor());
            }
            Picasso.with(getContext()).cancelRequest(mImageView);
            Picasso.with(getContext()).cancelRequest(mBlurImageView);
            mBlurImageView.setVisibility(GONE);
        } else if (productImage.type == 2) {
            /* Show the fitted image over a blurred, darkened copy of itself */
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setImageUrl(productImage.url);
            loadImage(productImage.url, mBlurImageView, true);
            mBlurImageView.setVisibility(VISIBLE);
        } else {
            // Every other image type is cropped to fill the view and has no blurred backdrop.
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setImageUrl(productImage.url);
            mBlurImageView.setVisibility(GONE);
        }
    }

    public void setMedia(Media media) {
        this.product = null;
        this.media = media;
        setTitle(CardUtils.getTitle(media));
        setDescription(CardUtils.getDescription(getContext(), media));
        mImageView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String imageUrl = CardUtils.getImageUrl(media);
        // Cancels before clearing, so a load still running for an earlier item cannot replace the
        // placeholder.
        if (TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getContext()).cancelRequest(mImageView);
            mImageView.setImageDrawable(null);
            if (theme != null) {
                mImageView.setBackgroundColor(theme.getSecondaryColor());
            }
        } else {
            setImageUrl(imageUrl);
        }
        setIsFavorite(CardUtils.isFavorite(favoritesManager, userManager.getCurrentUser(), null, media));
        setIsNew(CardUtils.isNew(media));
        setupMediaDescription();
    }

    /**
     * Product style: the shared description background, tinted with the theme's primary colour and
     * using its text colour, or left untinted with white text. Padding is 6 dp on every side and
     * there is no icon.
     */
    public void setupProductDescription() {
        Drawable background = getResources().getDrawable(R.drawable.tv_description_background);
        if (this.theme != null) {
            // mutate gives this card its own drawable state, so the tint does not spread to other
            // users of the same resource.
            background = background.mutate();
            ThemeUtils.tintDrawable(background, this.theme.getPrimaryColor());
            mDescriptionText.setTextColor(this.theme.getPrimaryTextColor());
        } else {
            mDescriptionText.setTextColor(getResources().getColor(android.R.color.white));
        }
        mDescriptionText.setBackground(background);
        int pad = DimenUtils.dpToPx(getContext(), 6.0f);
        mDescriptionText.setPadding(pad, pad, pad, pad);
        mDescriptionText.setCompoundDrawablePadding(0);
        mDescriptionText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Media style: no background and dark grey text. Playable media get a clock icon, tinted when
     * a theme is set, with 5 dp top padding and a 3 dp gap; other media get 12 dp top padding and
     * no icon. media is read here, so it must be set first.
     */
    public void setupMediaDescription() {
        int top = 0;
        Drawable icon = null;
        mDescriptionText.setBackground(null);
        if (media.isPlayableMedia()) {
            int padding = DimenUtils.dpToPx(getContext(), 3.0f);
            top = DimenUtils.dpToPx(getContext(), 5.0f);
            mDescriptionText.setPadding(0, top, 0, 0);
            mDescriptionText.setCompoundDrawablePadding(padding);
            icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_clock, null);
            if (theme != null) {
                icon = icon.mutate();
                ThemeUtils.tintDrawable(icon, theme.getPrimaryColor());
            }
            mDescriptionText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            top = DimenUtils.dpToPx(getContext(), 12.0f);
            mDescriptionText.setCompoundDrawablePadding(0);
        }
        mDescriptionText.setPadding(0, top, 0, 0);
        // setCompoundDrawables uses the bounds the intrinsic-bounds call gave the icon; a null
        // icon for non-playable media removes any earlier one.
        mDescriptionText.setCompoundDrawables(icon, null, null, null);
        mDescriptionText.setTextColor(getResources().getColor(R.color.dark_grey));
    }

    public void setCardViewClickListener(OnCardViewClickedListener listener) {
        cardViewClickListener = listener;
    }

    /**
     * Exposes the main image for shared-element transitions, under the name set by
     * setImageViewTransitionName.
     */
    public ImageView getImageViewForTransition() {
        return mImageView;
    }

    public void setImageViewTransitionName(String transitionName) {
        ViewCompat.setTransitionName(mImageView, transitionName);
    }

    public String getImageViewTransitionName() {
        return ViewCompat.getTransitionName(mImageView);
    }

    /**
     * Last URL given to loadImage, which may not be the one currently shown.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
