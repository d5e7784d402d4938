/*
 * ListView that, on gaining focus, moves the selection back to a position its adapter supplies.
 * onFocusChanged asks a FocusRememberListView.FocusAdapter for that position. Only when the row is
 * on screen does it select the row at its current top offset and refresh the adapter; in every
 * other case the normal focus handling runs.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class FocusRememberListView extends ListView {
    private static final String TAG = FocusRememberListView.class.getSimpleName();

    /**
     * Implemented by adapters that want focus restored; the value is an adapter position, not a
     * child index.
     */
    public interface FocusAdapter {
        int getRememberedPosition();
    }

    public FocusRememberListView(Context context) {
        super(context);
    }

    public FocusRememberListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRememberListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        ListAdapter adapter = getAdapter();
        if (!gainFocus || adapter == null || !(adapter instanceof FocusAdapter)) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
            return;
        }
        int rememberedPosition = ((FocusAdapter) adapter).getRememberedPosition();
        // Converts to a child index: remembered 12 with first visible 10 gives child 2.
        int relativePosition = rememberedPosition - getFirstVisiblePosition();
        // Rows off screen have no child view to measure, so the default behaviour is used.
        if (relativePosition < 0 || relativePosition >= getChildCount()) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
            return;
        }
        // Passing the child's current top selects the row without moving it; this path does not
        // call super.onFocusChanged.
        setSelectionFromTop(rememberedPosition, getChildAt(relativePosition).getTop());
        // Only BaseAdapter exposes notifyDataSetChanged here, so other FocusAdapter
        // implementations are not refreshed.
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }
}
