/*
 * Restores D-pad focus to a remembered item when the list gains focus. When the adapter is a
 * FocusAdapter, requestFocus asks it for a position and falls back to the first visible child from
 * findFirstVisiblePosition. It then gives focus straight to that item's view, and in all other
 * cases the normal RecyclerView handling runs. findChildInRange scans laid-out children along the
 * layout manager's scroll axis against the padded bounds. focusSearch defers to RecyclerView, with
 * one extra fallback to the child under the origin point when nothing is focused and the search
 * goes down.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dorrator.video.ui.tv.adapter.FocusAdapter;

public class FocusRecyclerView extends RecyclerView {
    private static final String TAG = FocusRecyclerView.class.getSimpleName();

    public FocusRecyclerView(Context context) {
        super(context);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        Adapter adapter = getAdapter();
        // Only adapters implementing FocusAdapter get the remembered-position behaviour; any other
        // adapter, or none, goes straight to the default handling.
        if (adapter != null && adapter instanceof FocusAdapter) {
            int focusPosition = ((FocusAdapter) adapter).getFocusPosition();
            // A negative position means the adapter has nothing remembered, so the first visible
            // child is used instead; that lookup itself gives -1 when no child is on screen.
            if (focusPosition < 0) {
                focusPosition = findFirstVisiblePosition();
            }
            // The holder is null when the position is not laid out right now, for example -1 or a
            // row scrolled away, and the default focus handling then runs.
            ViewHolder holder = findViewHolderForAdapterPosition(focusPosition);
            if (holder != null) {
                View view = holder.itemView;
                if (view != null) {
                    return view.requestFocus();
                }
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Returns the adapter position of the first child overlapping the padded viewport, with
     * partial overlap accepted, or -1 if none does; a layout manager must already be set.
     */
    public int findFirstVisiblePosition() {
        int firstVisiblePosition;
        View firstVisibleView = findChildInRange(0, getLayoutManager().getChildCount(), false, true);
        if (firstVisibleView == null) {
            firstVisiblePosition = -1;
        } else {
            firstVisiblePosition = getChildAdapterPosition(firstVisibleView);
        }
        return firstVisiblePosition;
    }

    // Returns the first child in [start, end) that is (fully) visible, or else the first partially visible one if accepted.
    View findChildInRange(int start, int end, boolean fullyVisible, boolean acceptPartiallyVisible) {
        View partiallyVisibleCandidate = null;
        LayoutManager layoutManager = getLayoutManager();
        OrientationHelper helper;
        // The scroll axis picks which edges are compared: top and bottom for vertical lists, left
        // and right otherwise.
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        int boundsStart = helper.getStartAfterPadding();
        int boundsEnd = helper.getEndAfterPadding();
        // Passing end below start scans backwards; for example (count - 1, -1) walks from the last
        // child to the first.
        int increment = end > start ? 1 : -1;
        for (int i = start; i != end; i += increment) {
            View current = layoutManager.getChildAt(i);
            int viewStart = helper.getDecoratedStart(current);
            int viewEnd = helper.getDecoratedEnd(current);
            // Both comparisons are strict, so a child that only touches a bound does not overlap
            // it. With bounds 0..1000, a child at 950..1100 overlaps but is only partly inside.
            if (viewStart < boundsEnd && viewEnd > boundsStart) {
                boolean viewIsFullyVisible;
                // When fullyVisible is false every overlapping child qualifies here, so
                // acceptPartiallyVisible only matters when full visibility is required.
                if (!fullyVisible || (viewStart >= boundsStart && viewEnd <= boundsEnd)) {
                    viewIsFullyVisible = true;
                } else {
                    viewIsFullyVisible = false;
                }
                if (viewIsFullyVisible) {
                    return current;
                }
                // Keeps only the first partial candidate in scan order; a fully visible child
                // found later still wins.
                if (acceptPartiallyVisible && partiallyVisibleCandidate == null) {
                    partiallyVisibleCandidate = current;
                }
            }
        }
        return partiallyVisibleCandidate;
    }

    @Override
    public View focusSearch(int direction) {
        View result = null;
        View focused = getFocusedChild();
        // With a focused child, or for any direction other than down, RecyclerView's own result is
        // returned unchanged.
        if (focused != null || direction != View.FOCUS_DOWN) {
            result = super.focusSearch(direction);
        } else {
            result = super.focusSearch(direction);
            if (result == null) {
                // Nothing focused and nothing found: take the child covering this view's top-left
                // point, which is null if no child covers it.
                result = findChildViewUnder(0, 0);
            }
        }
        return result;
    }
}
