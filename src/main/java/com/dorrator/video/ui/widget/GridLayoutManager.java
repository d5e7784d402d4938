/*
 * GridLayoutManager subclass with helpers that map a D-pad direction to a neighbouring adapter
 * position. getPositionDelta turns a direction into a step of one item or one span, depending on
 * orientation. getNextPosition applies that step unless isOutOfRange rejects it, in which case the
 * position stays the same.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    private static final String TAG = GridLayoutManager.class.getSimpleName();

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    // The own focus handling is switched off, so a failed focus search always yields no view.
    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The base implementation still runs first, but its returned view is discarded.
        super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        View nextFocus = null;
        boolean handled = false;
        if (handled) {
            int currentPosition = getPosition(focused);
            int nextPosition = getNextPosition(currentPosition, focusDirection);
            View nextView = findViewByPosition(nextPosition);
            nextFocus = nextView != null ? nextView : null;
        }
        return nextFocus;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int focusDirection) {
        return super.onInterceptFocusSearch(focused, focusDirection);
    }

    /**
     * Example, vertical grid with 3 spans: from 4, FOCUS_RIGHT gives delta 1; column 4 % 3 = 1,
     * plus 1 is 2, inside 0..2, so the result is 5. From 5, the column would be 3, so 5 is
     * returned.
     */
    protected int getNextPosition(int currentPosition, int focusDirection) {
        int delta = getPositionDelta(focusDirection);
        return !isOutOfRange(currentPosition, delta) ? currentPosition + delta : currentPosition;
    }

    /**
     * In a vertical grid left and right step one item and up and down step one row of spanCount
     * items; a horizontal grid swaps the two. Other directions or orientations give 0. Every item
     * is counted as one cell.
     */
    protected int getPositionDelta(int focusDirection) {
        int delta = 0;
        int spanSize = getSpanCount();
        int orientation = getOrientation();
        if (orientation == VERTICAL) {
            switch (focusDirection) {
                case View.FOCUS_LEFT:
                    delta = -1;
                    break;
                case View.FOCUS_RIGHT:
                    delta = 1;
                    break;
                case View.FOCUS_UP:
                    delta = -spanSize;
                    break;
                case View.FOCUS_DOWN:
                    delta = spanSize;
                    break;
                default:
                    break;
            }
        } else if (orientation == HORIZONTAL) {
            switch (focusDirection) {
                case View.FOCUS_LEFT:
                    delta = -spanSize;
                    break;
                case View.FOCUS_RIGHT:
                    delta = spanSize;
                    break;
                case View.FOCUS_UP:
                    delta = -1;
                    break;
                case View.FOCUS_DOWN:
                    delta = 1;
                    break;
                default:
                    break;
            }
        }
        return delta;
    }

    /**
     * Returns true when a move must be refused; it starts as true and is cleared only when a check
     * passes.
     */
    private boolean isOutOfRange(int position, int delta) {
        boolean result = true;
        int spanCount = getSpanCount();
        // A single step must keep the column (position % spanCount) inside 0..spanCount - 1, so
        // left and right never wrap to a neighbouring row.
        if (Math.abs(delta) == 1) {
            int adjustedDelta = position % spanCount + delta;
            if (adjustedDelta >= 0 && adjustedDelta < spanCount) {
                result = false;
            }
        } else {
            if (position + delta >= 0 || position + delta < spanCount) {
                result = false;
            }
        }
        return result;
    }
}
