/*
 * A Leanback card that shows either a Product or a Media item as an image, a title and a
 * description line, styled by an optional Theme. The constructor inflates the layout and binds the
 * five child views; every setter relies on that. setProduct and setMedia each clear the other item
 * and fill title and description through CardUtils. They then restyle the description, as a tinted
 * badge for products or with a clock icon for media, and pass an image URL to loadImage, which
 * starts a Picasso load or cancels a pending one. The styling methods read the theme at call time,
 * so setTheme must come first for the colours to apply.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.dorrator.video.utils.CardUtils;
import com.dorrator.video.utils.DimenUtils;
import com.dorrator.video.utils.ThemeUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

public class TVRelatedCardView extends BaseCardView {

    /**
     * Filled by ButterKnife.bind in the constructor and valid only after it.
     */
    @BindView(R.id.card_layout) ViewGroup mCardLayout;
    @BindView(R.id.content_container) ViewGroup mContentContainer;
    @BindView(R.id.card_image) ImageView mImageView;
    @BindView(R.id.card_title) TextView mTitleText;
    @BindView(R.id.card_description) TextView mDescriptionText;
    /**
     * Last URL passed to loadImage, stored even when it is empty.
     */
    private String imageUrl;

    /**
     * Null until setTheme is called; the styling methods then fall back to untinted drawables and
     * fixed text colours.
     */
    private Theme theme;
    private Product product;
    private Media media;
    private int defaultBackgroundColor = Color.GRAY;
    private int defaultTextColor = Color.WHITE;

    public TVRelatedCardView(Context context) {
        // 0 selects the default related-card layout in the four-argument constructor.
        this(context, 0);
    }

    public TVRelatedCardView(Context context, Integer cardLayoutResourceId) {
        this(context, cardLayoutResourceId, null);
    }

    public TVRelatedCardView(Context context, Integer cardLayoutResourceId, AttributeSet attrs) {
        this(context, cardLayoutResourceId, attrs, 0);
    }


    public TVRelatedCardView(Context context, Integer cardLayoutResourceId, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The info region sits under the image and always shows; the extra region shows only while
        // the card is selected.
        setCardType(BaseCardView.CARD_TYPE_INFO_UNDER_WITH_EXTRA);
        setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS);
        setExtraVisibility(BaseCardView.CARD_REGION_VISIBLE_SELECTED);


        setFocusable(true);
        setFocusableInTouchMode(true);

        // A boxed Integer lets both null and 0 mean the default layout.
        if (cardLayoutResourceId == null || cardLayoutResourceId == 0) {
            cardLayoutResourceId = R.layout.view_tv_card_related;
        }
        // Inflating with this as root attaches the layout's children to the card. ButterKnife.bind
        // must follow, because it finds the views by id among those children.
        LayoutInflater.from(getContext()).inflate(cardLayoutResourceId, this);
        ButterKnife.bind(this);

    }

    public void setTheme(Theme theme) {
        this.theme = theme;
        // theme must be non-null here, because getSecondaryColor is called on it without a check.
        // The colour shows wherever the image leaves the view uncovered, such as the margins of a
        // FIT_CENTER image.
        mImageView.setBackgroundColor(theme.getSecondaryColor());
    }

    public void setProduct(Product product) {
        // Only one of product and media is kept at a time.
        this.media = null;
        this.product = product;
        setTitle(CardUtils.getProductTitle(product));
        setDescription(CardUtils.getProductDescription(getContext(), product));
        // The badge style is applied even when setDescription has hidden an empty description.
        styleDescription();

        CardUtils.ProductImage productImage = CardUtils.getProductImage(product);
        // With no image URL the previous image stays in place and a pending load is cancelled. Only
        // the background colour changes, and only when a theme is present.
        if (TextUtils.isEmpty(productImage.url)) {
            Picasso.with(getContext()).cancelRequest(mImageView);
            if (theme != null) {
                mImageView.setBackgroundColor(theme.getSecondaryColor());
            }
        } else {
            // image type 2 is shown whole instead of cropped
            if (productImage.type == 2) {
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                setImageUrl(productImage.url);
            } else {
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                setImageUrl(productImage.url);
            }
        }

    }

    public void setMedia(Media media) {
        // No scale type is set on this path, so the one left by an earlier setProduct call stays
        // in effect.
        this.product = null;
        this.media = media;
        setTitle(CardUtils.getMediaTitle(media));
        setDescription(CardUtils.getMediaDescription(getContext(), media));
        // The duration style replaces the product badge style, since the same TextView is reused
        // between items.
        styleDurationDescription();
        setImageUrl(CardUtils.getMediaImageUrl(media));
    }

    public void setImageUrl(String imageUrl) {
        // Related cards never blur, so the image is loaded as is.
        loadImage(imageUrl, mImageView, false);
    }

    /**
     * The URL is recorded even when it is empty. An empty or null URL starts no request, cancels a
     * pending one and leaves the view unchanged. With blur, the image is also darkened with brightness -0.5.
     */
    protected void loadImage(String imageUrl, ImageView imageView, boolean blur) {
        this.imageUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestCreator requestCreator = Picasso.with(getContext()).load(imageUrl);
            if (blur) {
              requestCreator.transform(new BlurTransformation(getContext()));
              requestCreator.transform(new BrightnessFilterTransformation(getContext(), -0.5f));
            }
            requestCreator.into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                }
            });
        } else {
            Picasso.with(getContext()).cancelRequest(imageView);
        }
    }

    public void setTitle(String title) {
        // An empty or null title hides the view with GONE, so it takes no layout space. The old
        // text stays in the view but is not shown.
        if (!TextUtils.isEmpty(title)) {
            mTitleText.setText(title);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }
    }

    public void setDescription(String description) {
        // Same rule as setTitle: an empty or null description collapses the view.
        if (!TextUtils.isEmpty(description)) {
            mDescriptionText.setText(description);
            mDescriptionText.setVisibility(View.VISIBLE);
        } else {
            mDescriptionText.setVisibility(View.GONE);
        }
    }

    public void styleDescription() {
        // The drawable is mutated only when it is tinted, so the tint does not spread to other
        // users of the same drawable resource. Without a theme, the shared drawable is used
        // untinted with white text.
        Drawable shape = getResources().getDrawable(R.drawable.tv_description_background);
        if (theme != null) {
            shape = shape.mutate();
            ThemeUtils.tintDrawable(shape, this.theme.getPrimaryColor());
            mDescriptionText.setTextColor(this.theme.getPrimaryTextColor());
        } else {
            mDescriptionText.setTextColor(getResources().getColor(android.R.color.white));
        }
        mDescriptionText.setBackground(shape);

        // 6 dp of padding on every side gives the badge room around the text.
        int padding = DimenUtils.dpToPx(getContext(), 6);
        mDescriptionText.setPadding(padding, padding, padding, padding);

        // Clears the clock icon that styleDurationDescription may have set on this reused
        // TextView.
        mDescriptionText.setCompoundDrawablePadding(0);
        mDescriptionText.setCompoundDrawables(null, null, null, null);
    }

    public void styleDurationDescription() {
        // Removes the badge background and padding that styleDescription may have set.
        mDescriptionText.setBackground(null);
        mDescriptionText.setPadding(0, 0, 0, 0);

        int padding = DimenUtils.dpToPx(getContext(), 3);
        mDescriptionText.setCompoundDrawablePadding(padding);
        // The icon is mutated before tinting for the same reason as the badge background.
        Drawable icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_clock, null);
        if (theme != null) {
            icon = icon.mutate();
            ThemeUtils.tintDrawable(icon, this.theme.getPrimaryColor());
        }
        mDescriptionText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // The text colour is dark grey whatever the theme; only the icon takes the theme colour.
        mDescriptionText.setTextColor(getResources().getColor(R.color.dark_grey));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

}
