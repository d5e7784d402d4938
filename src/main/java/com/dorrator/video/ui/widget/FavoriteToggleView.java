/*
 * Inflates a layout with an icon and a label into this view and tints the favorite icon with one
 * of two colors by a selected flag. A click flips the flag, retints the icon and reports the new
 * state to an optional listener. setSelected and setColors only retint and never call the
 * listener.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Color;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;

/**
 * This view contains a favorite "flag" and an "favorite" label.
 * Use this view when you want a smart "favorite" toggle system throughout your app.
 */
public class FavoriteToggleView extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in init, which needs the layout inflated first.
     */
    @BindView(R.id.favorite_icon)
    protected ImageView mFavoriteIcon;

    @BindView(R.id.favorite_label)
    protected TextView mFavoriteLabel;

    private VectorDrawableCompat iconDrawable;
    /**
     * Defaults are black for off and red for on until setColors changes them.
     */
    private int unselectedColor = Color.BLACK;
    private int selectedColor = Color.RED;
    private boolean selected = false;
    private OnFavoriteToggleViewUpdatedListener toggleListener;

    public FavoriteToggleView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FavoriteToggleView(final Context context) {
        this(context, null);
    }

    public FavoriteToggleView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_favorite_toggle, this);
        // Must follow inflate, since the bound ids exist only in the inflated layout.
        ButterKnife.bind(this);

        this.iconDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_favorite, null);
        this.iconDrawable.mutate(); //Allows tinting per instance of this view and not the entire application
        mFavoriteIcon.setImageDrawable(iconDrawable);

        // Applies the starting tint, the unselected color unless the flag was set.
        updateIcon();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips before the retint and the notify, so both see the new state.
                selected = !selected;
                updateIcon();
                notifyToggleListener();
            }
        });
    }

    /**
     * @param unselectedColor - The "off" state color
     * @param selectedColor   - The "on" state color
     */
    public void setColors(int unselectedColor, int selectedColor) {
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        updateIcon();
    }

    @Override
    public void setSelected(boolean selected) {
        // Retints without notifying the toggle listener, unlike a user click.
        this.selected = selected;
        updateIcon();
    }

    public void setToggleListener(OnFavoriteToggleViewUpdatedListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    private void updateIcon() {
        // Tints the mutated drawable; the image is set again and invalidated so the new tint is
        // drawn.
        iconDrawable.setTint(selected ? selectedColor : unselectedColor);
        mFavoriteIcon.setImageDrawable(iconDrawable);
        mFavoriteIcon.invalidate();
    }

    private void notifyToggleListener() {
        // With no listener set, a click only flips and retints.
        if (toggleListener != null) {
            toggleListener.onFavoriteToggled(selected);
        }
    }

    public interface OnFavoriteToggleViewUpdatedListener {
        void onFavoriteToggled(boolean isSelectedNow);
    }
}
