/*
 * An image button that scales up about its centre when focused and back to normal size when focus
 * leaves, raising its elevation while focused. After animating it reports the focus change to an
 * optional listener. No current scale is kept: every grow animation starts at 1 and every shrink
 * starts at scaleSize.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import androidx.appcompat.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class TVScaleImageButton extends AppCompatImageButton {

    private float scaleSize = 1.15f;
    private ScaleImageButtonOnFocusChangeListener focusChangeListener;

    public TVScaleImageButton( Context context ) {
        super( context );
        // The elevation is 1 at rest and 5 while focused, and is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(1);
        }
    }

    public TVScaleImageButton( Context context, AttributeSet attrs ) {
        super( context, attrs );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(1);
        }
    }

    public TVScaleImageButton( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(1);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        animateScale(gainFocus);
        // The listener gets the same gainFocus value after the scale animation has started.
        if (null != focusChangeListener) {
            focusChangeListener.onFocusChanged3(gainFocus);
        }
    }

    public void setScaleSize( float scaleSize ) {
        this.scaleSize = scaleSize;
    }

    public void animateScale( boolean hasFocus ) {
        if ( hasFocus ) {
            // With the default 1.15, focus grows the button to 115% and fillAfter holds that size.
            // If setScaleSize changes while the button is focused, the shrink starts from the new
            // value rather than the size on screen, which causes a visible jump.
            Animation a = new ScaleAnimation( 1, scaleSize, 1, scaleSize, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
            a.setDuration( 250 );
            a.setFillAfter( true );
            this.startAnimation( a );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setElevation(5);
            }
        } else {
            Animation a = new ScaleAnimation( scaleSize, 1, scaleSize, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
            a.setFillAfter( true );
            a.setDuration( 250 );
            this.startAnimation( a );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setElevation(1);
            }
        }
    }

    public void setScaleImageButtonFocusChangeListener( ScaleImageButtonOnFocusChangeListener listener ) {
        this.focusChangeListener = listener;
    }

    public interface ScaleImageButtonOnFocusChangeListener {
        void onFocusChanged3( boolean hasFocus );
    }
}
