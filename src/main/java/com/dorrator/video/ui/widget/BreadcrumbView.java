package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A row of crumbs, one per navigation level, each showing its fragment in a container. Tapping an
 * earlier crumb goes back to that level. When the crumbs are wider than the view, the row is
 * shifted so the current (last) crumb stays visible.
 */
public class BreadcrumbView extends ViewGroup {

    /**
     * One level: the crumb's title and the fragment shown for it.
     */
    public static class NavigationItem {
        final String title;
        final Fragment fragment;
        /**
         * Null when the item added no back stack entry.
         */
        String backStackName;
        /**
         * Set once the listener has seen the entry, so a crumb is dropped only after its entry
         * existed and then vanished.
         */
        boolean seenOnBackStack;

        public NavigationItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    private static final String SEPARATOR = "\u203A";

    private final List<NavigationItem> items = new ArrayList<>();
    private int containerId;
    private FragmentManager fragmentManager;
    private int textColor = Color.WHITE;
    /**
     * White at alpha 0x99, i.e. 153 of 255, about 60% opacity.
     */
    private int indicatorColor = 0x99FFFFFF;
    /**
     * Never reset, so each entry name is unique, e.g. "breadcrumb_1", "breadcrumb_2", even after
     * clear.
     */
    private int backStackCounter = 0;

    /**
     * Drops the crumbs whose back stack entry was popped by someone else (the Back key). A crumb is
     * dropped only after its entry has been seen, so a commit still pending does not count as gone.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            Set<String> names = new HashSet<>();
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                names.add(fragmentManager.getBackStackEntryAt(i).getName());
            }
            for (int i = 0; i < items.size(); i++) {
                NavigationItem item = items.get(i);
                if (item.backStackName == null) {
                    continue;
                }
                if (names.contains(item.backStackName)) {
                    item.seenOnBackStack = true;
                } else if (item.seenOnBackStack) {
                    // Crumbs after the popped one were added later, so they go too. The list has
                    // changed, so the loop stops here.
                    items.subList(i, items.size()).clear();
                    rebuildCrumbs();
                    return;
                }
            }
        }
    };

    public BreadcrumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets where the items' fragments are shown; call before adding items.
     */
    public void setFragmentContainer(int containerId, FragmentManager fragmentManager) {
        // Detaches from the previous manager, so the listener is never on two managers.
        if (this.fragmentManager != null) {
            this.fragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        // When not attached yet, onAttachedToWindow adds the listener instead, so it is registered
        // only once.
        if (isAttachedToWindow()) {
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fragmentManager != null) {
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
        super.onDetachedFromWindow();
    }

    public void addItem(NavigationItem item) {
        addItem(item, false);
    }

    /**
     * Shows the item's fragment in the container and appends its crumb. With addToBackStack the
     * change goes on the fragment back stack, so popping it returns to the previous crumb.
     */
    public void addItem(NavigationItem item, boolean addToBackStack) {
        // Reset, so a reused item is not tracked by a stale entry name.
        item.backStackName = null;
        item.seenOnBackStack = false;
        // fragmentManager must already be set via setFragmentContainer.
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, item.fragment);
        if (addToBackStack) {
            backStackCounter++;
            item.backStackName = "breadcrumb_" + backStackCounter;
            transaction.addToBackStack(item.backStackName);
        }
        // The crumbs are not part of the saved state (the host rebuilds them with its view), so a
        // change made after the state was saved is not worth an exception.
        transaction.commitAllowingStateLoss();
        items.add(item);
        rebuildCrumbs();
    }

    /**
     * Removes every crumb and pops the back stack entries they added.
     */
    public void clear() {
        NavigationItem first = firstOnBackStack(0);
        if (first != null && fragmentManager != null) {
            // Popping the first crumb's entry inclusively also pops every entry added after it.
            fragmentManager.popBackStack(first.backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        items.clear();
        rebuildCrumbs();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        rebuildCrumbs();
    }

    /**
     * The colour of the separators and of the crumbs before the current one.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        rebuildCrumbs();
    }

    private NavigationItem firstOnBackStack(int from) {
        for (int i = from; i < items.size(); i++) {
            if (items.get(i).backStackName != null) {
                return items.get(i);
            }
        }
        return null;
    }

    private void navigateTo(int index) {
        // The last crumb is the current level and has no click listener. Out-of-range indexes are
        // ignored.
        if (index < 0 || index >= items.size() - 1) {
            return;
        }
        // Pops from the first later crumb that has an entry, taking the entries of all crumbs
        // after it.
        NavigationItem first = firstOnBackStack(index + 1);
        if (first != null) {
            fragmentManager.popBackStack(first.backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Brings the level's fragment back when the levels after it were not on the back stack; a
        // fragment the pop already restored stays as it is.
        fragmentManager.beginTransaction().replace(containerId, items.get(index).fragment).commitAllowingStateLoss();
        // Crumbs after the target are dropped now, so the back stack listener finds nothing to
        // drop for them.
        items.subList(index + 1, items.size()).clear();
        rebuildCrumbs();
    }

    private void rebuildCrumbs() {
        removeAllViews();
        int last = items.size() - 1;
        for (int i = 0; i <= last; i++) {
            if (i > 0) {
                addView(createLabel(SEPARATOR, indicatorColor));
            }
            TextView crumb = createLabel(items.get(i).title, i == last ? textColor : indicatorColor);
            if (i < last) {
                final int index = i;
                crumb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateTo(index);
                    }
                });
            }
            addView(crumb);
        }
    }

    private TextView createLabel(String text, int color) {
        TextView label = new TextView(getContext());
        // 8dp horizontal and 12dp vertical padding, e.g. 16px and 24px at density 2.
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        label.setPadding(horizontal, vertical, horizontal, vertical);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setSingleLine(true);
        label.setText(TextUtils.isEmpty(text) ? "" : text);
        label.setTextColor(color);
        return label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widths are unspecified, so every crumb keeps its full text width. Overflow is handled in
        // onLayout.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), LayoutParams.WRAP_CONTENT);
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
        // Shifts left by the overflow so the last crumb ends at the right edge. For example, with
        // 300 available and 420 of content, x starts 120 before the left padding. Content that
        // fits stays left-aligned.
        int x = getPaddingLeft() + Math.min(0, available - contentWidth);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Each child is centred vertically.
            int top = getPaddingTop() + (innerHeight - childHeight) / 2;
            child.layout(x, top, x + childWidth, top + childHeight);
            x += childWidth;
        }
    }
}
