/*
 * A FrameLayout holding an icon button and a text label, both set from XML attributes, that scales
 * the whole group to 1.15 on focus and raises the icon's elevation. The constructor reads the
 * icon, label and icon size, then inflates and binds the children before anything uses them.
 * focused and currentScale record the last focus state and scale. The background and tint setters
 * call animateScale again with them, so the scale is reapplied after the icon's background
 * changes. Focus changes also go to an optional listener.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrator.video.R;

public class TVScaleLabelImageButton extends FrameLayout {

    private static final String TAG = TVScaleLabelImageButton.class.getSimpleName();

    @BindView(R.id.icon)
    ImageButton mIconButton;
    @BindView(R.id.label)
    TextView mLabelText;

    private boolean focused = false;
    private float currentScale = 1.0f;

    private ScaleImageButtonOnFocusChangeListener focusChangeListener;

    private int iconResId;
    private String labelText;
    private int iconWidth;
    private int iconHeight;

    public TVScaleLabelImageButton(Context context) {
        this(context, null);
    }

    public TVScaleLabelImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVScaleLabelImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed on so theme defaults apply. The TypedArray is recycled once all
        // four values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TVScaleLabelImageButton, defStyleAttr, 0);
        // attribute order: icon, label, icon width, icon height
        iconResId = a.getResourceId(0, 0);
        labelText = a.getString(1);
        // A missing size attribute gives 0, which sets a 0 px icon size. getDimension returns a
        // float, and the cast drops its fraction.
        iconWidth = (int)a.getDimension(2, 0);
        iconHeight = (int)a.getDimension(3, 0);
        a.recycle();

        // Turned off so that children may draw outside this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);

        // Must run after the attributes are read, because it uses iconWidth, iconHeight, iconResId
        // and labelText. mIconButton is null until it returns.
        initViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mIconButton.setElevation(1);
        }
    }

    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(com.championship.video.R.layout.tv_view_scale_label_image_button, this);
        ButterKnife.bind(this);

        // The cast requires the icon's parent in the inflated layout to be a LinearLayout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mIconButton.getLayoutParams();
        params.width = iconWidth;
        params.height = iconHeight;
        mIconButton.setLayoutParams(params);

        Drawable icon = loadIconDrawable();
        // With no icon attribute, the drawable from the layout is kept.
        if (icon != null) {
            mIconButton.setImageDrawable(icon);
        }

        mLabelText.setText(labelText);
    }

    private Drawable loadIconDrawable() {
        Drawable icon = null;
        if (iconResId != 0) {
            icon = VectorDrawableCompat.create(getResources(), iconResId, null);
        }
        return icon;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        animateScale(gainFocus);
        if (null != focusChangeListener) {
            focusChangeListener.onFocusChanged4(gainFocus);
        }
    }

    public void animateScale( boolean hasFocus ) {
        this.focused = hasFocus;
        if ( hasFocus ) {
            // The focused scale is fixed at 1.15 here; there is no setter as in the other scale
            // buttons.
            Animation a = new ScaleAnimation( currentScale, 1.15f, currentScale, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
            a.setDuration( 250 );
            a.setFillAfter( true );
            this.startAnimation( a );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mIconButton.setElevation(5);
            }
            this.currentScale = 1.15f;
        } else {
            Animation a = new ScaleAnimation( currentScale, 1, currentScale, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
            a.setFillAfter( true );
            a.setDuration( 250 );
            this.startAnimation( a );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mIconButton.setElevation(1);
            }
            this.currentScale = 1.0f;
        }
    }

    public void setIconColor(int color) {
        mIconButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setIconBackground(StateListDrawable background) {
        mIconButton.setBackground(background);
        mIconButton.invalidate();
        // This animates from currentScale to the same target, for example 1.15 to 1.15 while
        // focused. It reapplies the held scale without a visible jump.
        animateScale(focused);
    }

    public void setIconBackgroundTint( int color ) {
        Drawable bg = mIconButton.getBackground();
        if ( null != bg ) {
            // The drawable is mutated before filtering so the tint does not reach other drawables
            // built from the same resource.
            bg.mutate();
            bg.setColorFilter( color, PorterDuff.Mode.SRC_IN);
        }
        invalidate();
        animateScale(focused);
    }

    public void clearIconBackgroundTint() {
        Drawable bg = mIconButton.getBackground();
        if ( null != bg ) {
            bg.mutate();
            bg.clearColorFilter();
        }
        invalidate();
        animateScale(focused);
    }

    public void setScaleImageButtonFocusChangeListener( ScaleImageButtonOnFocusChangeListener listener ) {
        this.focusChangeListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The label's visibility is set directly as well as the container's.
        super.setVisibility(visibility);
        mLabelText.setVisibility(visibility);
    }

    public interface ScaleImageButtonOnFocusChangeListener {
        void onFocusChanged4(boolean gainFocus);
    }
}
