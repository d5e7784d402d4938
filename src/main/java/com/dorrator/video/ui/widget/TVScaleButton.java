/*
 * A Button that grows about its centre when focused and shrinks back when focus leaves, raising
 * its elevation while focused. It can also carry a checked state for state-list drawables.
 * onFocusChanged runs animateScale, then notifies the optional listener. currentScale remembers
 * the size last reached, so each animation starts where the previous one was aimed. setChecked
 * refreshes the drawable state so onCreateDrawableState can add state_checked.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.Checkable;

public class TVScaleButton extends Button implements Checkable {

    private static final String TAG = TVScaleButton.class.getSimpleName();

    /**
     * Merged into the drawable state while the button is checked, so state-list drawables can
     * match state_checked.
     */
    private static final int[] checkedState = {android.R.attr.state_checked};

    /**
     * Focused scale factor; 1.15 draws the button 15% larger.
     */
    private float scaleSize = 1.15f;
    private float currentScale = 1.0f;

    private boolean checked;
    private ScaleButtonOnFocusChangeListener focusChangeListener;

    public TVScaleButton( Context context ) {
        super( context );
        // The elevation is 1 at rest and 5 while focused. setElevation exists only from API 21, so
        // older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(1);
        }
    }

    public TVScaleButton( Context context, AttributeSet attrs ) {
        super( context, attrs );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(1);
        }
    }

    public TVScaleButton( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(1);
        }
    }

    /**
     * The new size takes effect on the next focus gain; the current scale is left as it is.
     */
    public void setScaleSize( float scaleSize ) {
        this.scaleSize = scaleSize;
    }

    @Override
    protected void onFocusChanged( boolean gainFocus, int direction, Rect previouslyFocusedRect ) {
        super.onFocusChanged( gainFocus, direction, previouslyFocusedRect );
        animateScale( gainFocus );
        if ( null != focusChangeListener ) {
            focusChangeListener.onFocusChanged2( gainFocus );
        }
    }

    public void animateScale( boolean hasFocus ) {
        if ( hasFocus ) {
            // Pivots at 0.5 relative to self, so the button scales about its centre. fillAfter
            // keeps the end scale after the 250 ms run, because a view animation does not change
            // layout. For example, focus animates 1.0 to 1.15, and losing focus animates 1.15 back
            // to 1.0.
            Animation a = new ScaleAnimation( currentScale, scaleSize, currentScale, scaleSize, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
            a.setDuration( 250 );
            a.setFillAfter( true );
            this.startAnimation( a );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setElevation(5);
            }
            // currentScale is updated when the animation starts, not when it ends. A focus change
            // within the 250 ms therefore starts from the target scale rather than the size on
            // screen.
            this.currentScale = scaleSize;
        } else {
            Animation a = new ScaleAnimation( currentScale, 1, currentScale, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
            a.setFillAfter( true );
            a.setDuration( 250 );
            this.startAnimation( a );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setElevation(1);
            }
            this.currentScale = 1.0f;
        }
    }

    public void setScaleButtonFocusChangeListener( ScaleButtonOnFocusChangeListener listener ) {
        this.focusChangeListener = listener;
    }

    @Override
    protected int[] onCreateDrawableState( int extraSpace ) {
        final int[] drawableState;
        if (isChecked()) {
            // extraSpace is enlarged by checkedState.length to reserve room in the array for the
            // merged checked state.
            drawableState = super.onCreateDrawableState( extraSpace + checkedState.length );
            mergeDrawableStates( drawableState, checkedState );
        } else {
            drawableState = super.onCreateDrawableState( extraSpace );
        }
        return drawableState;
    }

    @Override
    public void setChecked( boolean checked ) {
        this.checked = checked;
        // refreshDrawableState makes the framework call onCreateDrawableState again, and
        // invalidate redraws with the new state.
        refreshDrawableState();
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked( !checked );
    }

    public interface ScaleButtonOnFocusChangeListener {
        void onFocusChanged2( boolean hasFocus );
    }
}
