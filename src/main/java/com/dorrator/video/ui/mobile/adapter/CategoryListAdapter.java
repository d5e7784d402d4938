/*
 * Binds a caller-supplied list of Category objects to RecyclerView rows, inflating
 * list_item_category for each holder. On bind, the row text is set from the category's name, and a
 * fresh click listener reports that category to an optional listener.
 */
package com.dorrator.video.ui.mobile.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.championship.video.R;
import com.dorrator.data.model.Category;

import java.util.List;

/**
 * One row per category name; tapping a row hands its category to the listener.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    /**
     * Kept by reference as passed in. A null list gives zero rows, and later changes to the list
     * show only once the caller notifies the adapter.
     */
    private List<Category> categories;
    private OnCategoryClickListener listener;

    public CategoryListAdapter(List<Category> categories, OnCategoryClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final Category category = categories.get(position);
        holder.nameText.setText(category.getName());
        // A new listener is set on every bind and replaces the one from the holder's previous
        // position, so a recycled row never reports an old category.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and clicks are then ignored.
                if (listener != null) {
                    listener.onCategoryClick(category);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        CategoryViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            nameText = (TextView) itemView.findViewById(R.id.text_category_name);
        }
    }
}
