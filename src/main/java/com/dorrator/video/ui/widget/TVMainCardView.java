/*
 * Leanback content card that shows a product, a media item or a view-all tile. Product and media
 * cards have a title, description and image, plus favourite, new and watched-progress markers. The
 * constructor first pulls the three managers from the application component, then inflates the
 * given or default layout and binds the views. setTheme stores a theme that setProduct and the
 * style methods read later, so calling it first lets tints and fallback colours apply. setProduct
 * and setMedia each reset the image and restyle the description, so one card can be bound to
 * either kind in turn.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class TVMainCardView extends BaseCardView {
    private static final String tag = TVMainCardView.class.getSimpleName();

    @Inject
    UserManager userManager;

    @Inject
    FavoritesManager favoritesManager;

    @Inject
    RecentlyViewedManager recentlyViewedManager;

    @BindView(R.id.card_layout)
    ViewGroup mCardLayout;

    @BindView(R.id.root_container)
    ViewGroup mRootContainer;

    @BindView(R.id.card_view_all_layout)
    ViewGroup mViewAllLayout;

    @BindView(R.id.image)
    ImageView mImageView;

    @BindView(R.id.image_blur)
    ImageView mBlurImageView;

    @BindView(R.id.progress_view)
    SimpleHorizontalProgressBarView mItemProgressView;

    @BindView(R.id.favorites_flag)
    FavoriteCardFlagView mFavoritesFlagView;

    @BindView(R.id.new_flag)
    NewCardFlagView mNewFlagView;

    @BindView(R.id.title)
    TextView mTitleText;

    @BindView(R.id.description)
    TextView mDescriptionText;

    /**
     * Last URL passed to loadImage, including an empty one.
     */
    private String imageUrl;
    private Theme theme;
    /**
     * The item last bound; setProduct and setMedia each null the other one.
     */
    private Product currentProduct;
    private Media currentMedia;

    public TVMainCardView(Context context) {
        this(context, R.layout.view_tv_card_main, null);
    }

    public TVMainCardView(Context context, Integer layoutId, AttributeSet attrs) {
        this(context, layoutId, attrs, 0);
    }

    public TVMainCardView(Context context, Integer layoutId, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Injection comes before inflation, so the managers are ready before any setter can run.
        IVApplication.get(getContext()).getComponent().injectTVMainCardView(TVMainCardView.this);

        // Info under the image is always visible; the extra region shows only on selection.
        setCardType(CARD_TYPE_INFO_UNDER_WITH_EXTRA);
        setInfoVisibility(CARD_REGION_VISIBLE_ALWAYS);
        setExtraVisibility(CARD_REGION_VISIBLE_SELECTED);

        // alows the whole card view to respond to focus changes
        setFocusable(true);
        setFocusableInTouchMode(true);

        // A null layoutId falls back to the default layout; any layout given must hold every id
        // bound here.
        LayoutInflater.from(getContext()).inflate(layoutId == null ? R.layout.view_tv_card_main : layoutId, this);
        ButterKnife.bind(this);
    }

    /**
     * theme is dereferenced at once, so it must be non-null here, even though other methods allow
     * an unset theme.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;

        mFavoritesFlagView.setDrawableColor(theme.getPrimaryTextColor());
        mFavoritesFlagView.setBackgroundColor(theme.getPrimaryColor());
        mNewFlagView.setBackgroundColor(theme.getPrimaryColor());
        mItemProgressView.setProgressColor(theme.getPrimaryColor());
    }

    /**
     * Products show no watched progress, because a percent of 0 hides the bar. Favourite state is
     * checked for the current user with the product and no media.
     */
    public void setProduct(Product product) {
        this.currentMedia = null;
        this.currentProduct = product;

        // set main info
        setTitle(CardUtils.getTitle(product));
        setDescription(CardUtils.getDescription(getContext(), product));
        styleProductDescription();

        // set favorite status
        setIsFavorite(CardUtils.isFavorite(favoritesManager, userManager.getCurrentUser(), product, null));
        // set new status
        setIsNew(CardUtils.isNew(product));
        // set progress
        setViewedProgressPercent(0);

        // load image
        mImageView.setImageDrawable(null);
        // A transparent background first undoes any secondary-colour fill left by an earlier
        // product that had no image.
        mImageView.setBackgroundColor(Color.TRANSPARENT);
        CardUtils.ProductImage productImage = CardUtils.getProductImage(product);
        // With no image URL, the view is filled with the theme's secondary colour, if a theme is
        // set. Loads for both image views are cancelled so an earlier request cannot fill them.
        if (TextUtils.isEmpty(productImage.url)) {
            if (theme != null) {
                mImageView.setBackgroundColor(theme.getSecondaryColor());
            }

            Picasso.with(getContext()).cancelRequest(mImageView);
            Picasso.with(getContext()).cancelRequest(mBlurImageView);
            mBlurImageView.setVisibility(View.GONE);
        } else if (productImage.type == 2) {
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setImageUrl(productImage.url);
            loadImage(productImage.url, mBlurImageView, true);
            mBlurImageView.setVisibility(View.VISIBLE);
        } else {
            // Other types fill the card with CENTER_CROP and need no blurred copy.
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setImageUrl(productImage.url);
            mBlurImageView.setVisibility(View.GONE);
        }

        mCardLayout.setVisibility(View.VISIBLE);
        mViewAllLayout.setVisibility(View.GONE);
    }

    /**
     * Watched progress comes from the recently viewed entry found for this media. Favourite state
     * is checked with the media and no product.
     */
    public void setMedia(Media media) {
        this.currentProduct = null;
        this.currentMedia = media;

        // clear image
        mImageView.setImageDrawable(null);
        mImageView.setBackgroundColor(Color.TRANSPARENT);

        // set main info
        setTitle(CardUtils.getTitle(media));
        setDescription(CardUtils.getDescription(getContext(), media));
        styleMediaDescription();

        // load image
        setImageUrl(CardUtils.getImageUrl(media));

        // set favorite status
        setIsFavorite(CardUtils.isFavorite(favoritesManager, userManager.getCurrentUser(), null, media));

        // set new status
        setIsNew(CardUtils.isNew(media));

        // set progress
        setViewedProgressPercent(CardUtils.getViewedPercent(recentlyViewedManager.findByMedia(media)));

        mCardLayout.setVisibility(View.VISIBLE);
        mViewAllLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the content layout and shows the view-all tile; setProduct and setMedia switch it
     * back.
     */
    public void showViewAll() {
        mCardLayout.setVisibility(View.GONE);
        mViewAllLayout.setVisibility(View.VISIBLE);
    }

    public void setImageUrl(String imageUrl) {
        loadImage(imageUrl, mImageView, false);
    }

    /**
     * An empty URL loads nothing and cancels a pending load, so the view keeps whatever was
     * cleared or shown before.
     */
    protected void loadImage(String imageUrl, ImageView view, boolean blur) {
        this.imageUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestCreator request = Picasso.with(getContext()).load(imageUrl);
            // Blur is applied first, then a brightness shift of -0.5 darkens the result.
            if (blur) {
                request.transform(new BlurTransformation(getContext()));
                request.transform(new BrightnessFilterTransformation(getContext(), -0.5f));
            }
            // Both callbacks are empty, so a failed load changes nothing further.
            request.into(view, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                }
            });
        } else {
            Picasso.with(getContext()).cancelRequest(view);
        }
    }

    /**
     * An empty title hides the text view rather than showing a blank line; setDescription works
     * the same way.
     */
    public void setTitle(String title) {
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

    public void styleProductDescription() {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable backgroundDrawable = getResources().getDrawable(R.drawable.tv_description_background);
        if (theme != null) {
            backgroundDrawable = backgroundDrawable.mutate();
            ThemeUtils.tintDrawable(backgroundDrawable, theme.getPrimaryColor());
            mDescriptionText.setTextColor(theme.getPrimaryTextColor());
        } else {
            // Without a theme, the background stays untinted and the text is white.
            mDescriptionText.setTextColor(getResources().getColor(android.R.color.white));
        }
        mDescriptionText.setBackground(backgroundDrawable);

        // Padding and compound drawables are reset here because styleMediaDescription may have set
        // a clock icon and top-only padding on this same view.
        int padding = DimenUtils.dpToPx(getContext(), 6f);
        mDescriptionText.setPadding(padding, padding, padding, padding);
        mDescriptionText.setCompoundDrawablePadding(0);
        mDescriptionText.setCompoundDrawables(null, null, null, null);
    }

    public void styleMediaDescription() {
        // Removes the product background; media descriptions have only top padding and a clock
        // icon at the start.
        mDescriptionText.setBackground(null);

        int drawablePadding = DimenUtils.dpToPx(getContext(), 3f);
        int textPadding = DimenUtils.dpToPx(getContext(), 5f);
        mDescriptionText.setPadding(0, textPadding, 0, 0);
        mDescriptionText.setCompoundDrawablePadding(drawablePadding);

        // When a theme is set, the clock icon is tinted with its primary colour, on a mutated copy
        // so the tint stays on this drawable alone.
        Drawable compoundDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_clock, null);
        if (theme != null) {
            compoundDrawable = compoundDrawable.mutate();
            ThemeUtils.tintDrawable(compoundDrawable, theme.getPrimaryColor());
        }

        mDescriptionText.setCompoundDrawablesWithIntrinsicBounds(compoundDrawable, null, null, null);
        mDescriptionText.setPadding(0, textPadding, 0, 0);
        mDescriptionText.setCompoundDrawables(compoundDrawable, null, null, null);
        // Media text is dark grey whatever the theme.
        mDescriptionText.setTextColor(getResources().getColor(R.color.dark_grey));
    }

    public void setIsFavorite(boolean isFavorite) {
        if (isFavorite) {
            mFavoritesFlagView.setVisibility(View.VISIBLE);
        } else {
            mFavoritesFlagView.setVisibility(View.GONE);
        }
    }

    public void setIsNew(boolean isNew) {
        if (isNew) {
            mNewFlagView.setVisibility(View.VISIBLE);
        } else {
            mNewFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * Zero or a negative value hides the bar with INVISIBLE, which keeps its space in the layout.
     */
    public void setViewedProgressPercent(float percent) {
        mItemProgressView.setPercent(percent);
        if (percent <= 0f) {
            mItemProgressView.setVisibility(View.INVISIBLE);
        } else {
            mItemProgressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the root container's width changes; its height and other params are kept.
     */
    public void setCardWidth(int widthInPx) {
        ViewGroup.LayoutParams layoutParams = mRootContainer.getLayoutParams();
        layoutParams.width = widthInPx;
        mRootContainer.setLayoutParams(layoutParams);
    }
}
