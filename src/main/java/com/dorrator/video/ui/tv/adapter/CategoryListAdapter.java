/*
 * Supplies category buttons to a FocusRememberListView and remembers the last focused row. getView
 * reuses or inflates a row and paints it black on the item background when its position equals
 * selectedPosition, and white on transparent otherwise. It then attaches focus and click handlers
 * bound to that position. Focus updates selectedPosition, tells the listener and repaints.
 * getRememberedPosition hands selectedPosition back to the list, and setSelectedPosition lets the
 * host move it directly.
 */
package com.dorrator.video.ui.tv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.championship.video.R;
import com.dorrator.data.model.Category;
import com.dorrator.video.ui.widget.FocusRememberListView;
import com.dorrator.video.ui.widget.TVScaleButton;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseAdapter implements FocusRememberListView.FocusAdapter {
    private static final String TAG = CategoryListAdapter.class.getSimpleName();

    /**
     * setCategories replaces the whole list and addCategories appends to it. After
     * setCategories(null), getCount returns 0, but addCategories would throw a
     * NullPointerException.
     */
    private List<Category> categories = new ArrayList<>();
    private OnCategorySelectedListener listener;

    /**
     * Defaults to 0, so the first row is painted as selected before any focus arrives.
     */
    private int selectedPosition;

    public CategoryListAdapter() {
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public void setCategories(List<Category> categories) {
        // Keeps the caller's own list object, so changes the caller makes to it later show up here
        // after the next refresh.
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void addCategories(List<Category> categories) {
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getRememberedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    public Category getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The category id serves as the row id. getItem and getItemId both go through getCategory,
        // so a position out of range throws from the list.
        return getCategory(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // A recycled view is repainted and given new listeners below, so nothing from the row it
        // showed before remains.
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_view_product_details_product_list_item, parent, false);
        }

        final boolean selected = (selectedPosition == position);
        final Category category = getCategory(position);

        final TVScaleButton button = (TVScaleButton) view;
        button.setScaleSize(1.05f);

        // The first paint depends on selectedPosition, not on real focus, so the remembered row
        // stays highlighted while the list is not focused.
        if (selected) {
            button.setTextColor(button.getResources().getColor(android.R.color.black));
            button.setBackgroundResource(R.drawable.tv_list_item_background);
        } else {
            button.setTextColor(button.getResources().getColor(android.R.color.white));
            button.setBackgroundColor(android.R.color.transparent);
        }

        button.setScaleButtonFocusChangeListener(new TVScaleButton.ScaleButtonOnFocusChangeListener() {
            @Override
            public void onFocusChanged2(boolean hasFocus) {
                if (hasFocus) {
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onCategoryFocused(position, category);
                    }
                }

                // Losing focus also repaints this button, so leaving row 3 turns it white right
                // away, before the full refresh redraws the list.
                final boolean selected = hasFocus;

                if (selected) {
                    button.setTextColor(button.getResources().getColor(android.R.color.black));
                    button.setBackgroundResource(R.drawable.tv_list_item_background);
                } else {
                    button.setTextColor(button.getResources().getColor(android.R.color.white));
                    button.setBackgroundColor(android.R.color.transparent);
                }
                // The full refresh makes getView repaint every row from the new selectedPosition,
                // which removes the old highlight.
                notifyDataSetChanged();

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCategoryClicked(position, category);
                }
            }
        });
        ((TVScaleButton) view).setText(category.getName());

        return view;
    }

    public interface OnCategorySelectedListener {
        void onCategoryFocused(int position, Category category);
        void onCategoryClicked(int position, Category category);
    }
}
