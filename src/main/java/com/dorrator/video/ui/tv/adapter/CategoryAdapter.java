/*
 * Shows categories as a RecyclerView list of buttons and tracks which one is highlighted. Binding
 * sets each button's text, and marks it selected when its position equals selectedPosition. When a
 * row gains focus, selectedPosition moves to that row, the listener is told, and every row is
 * rebound so the highlight follows focus. A click resets selectedPosition to 0 and reports the
 * category. getFocusPosition exposes the same index through FocusAdapter.
 */
package com.dorrator.video.ui.tv.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.championship.video.R;
import com.dorrator.data.model.Category;
import com.dorrator.video.ui.widget.TVScaleButton;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends FocusAdapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Starts empty and only grows through addCategories; nothing here replaces or clears it.
     */
    private List<Category> categories = new ArrayList<>();
    private OnCategorySelectedListener listener;

    /**
     * Index of the highlighted row, shared by the click and focus handlers and read by
     * getFocusPosition; 0 marks the first row until focus moves.
     */
    private int selectedPosition = 0;

    public CategoryAdapter() {
    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    public CategoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_view_category_list_item, parent, false);
        TVScaleButton button = (TVScaleButton) view;
        button.setScaleSize(1.05f);
        return new CategoryViewHolder(view);
    }

    public void bindItemView(CategoryViewHolder holder, int position) {
        final TVScaleButton button = (TVScaleButton) holder.itemView;
        final Category category = categories.get(position);
        button.setText(category.getName());
        // Only the row at selectedPosition is marked. When focus moves from row 2 to row 5, the
        // full refresh clears row 2 and marks row 5.
        button.setSelected(selectedPosition == position);
        // A new listener is set on every bind, so a recycled button reports the category it now
        // shows and not the one from its earlier row.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The reset to the first row happens only when a listener is set. It is not
                    // followed by a refresh, so the change shows at the next rebind.
                    selectedPosition = 0;
                    listener.onCategoryClicked(category, false);
                }
            }
        });
        button.setScaleButtonFocusChangeListener(new TVScaleButton.ScaleButtonOnFocusChangeListener() {
            @Override
            public void onFocusChanged2(boolean hasFocus) {
                if (hasFocus) {
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onCategoryFocused(category);
                    }
                    // Rebinds every row so that the button selected before loses its selected
                    // state.
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return categories.get(position).getId();
    }

    public void addCategories(List<Category> categories) {
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getFocusPosition() {
        return selectedPosition;
    }

    public interface OnCategorySelectedListener {
        void onCategoryFocused(Category category);

        void onCategoryClicked(Category category, boolean isExploreToolbar);
    }

    static public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
