/*
 * RecyclerView adapter that shows profile strings as checkable buttons, one of which is marked by
 * selectedPosition. Binding checks the button at selectedPosition and attaches click and focus
 * handlers for that row. When focus reaches a different row, selectedPosition moves there, the
 * listener is told, and every row is rebound so the check mark follows focus. getFocusPosition
 * reports selectedPosition through FocusAdapter.
 */
package com.dorrator.video.ui.tv.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.championship.video.R;
import com.dorrator.video.ui.widget.TVScaleButton;

import java.util.List;

public class ProfileAdapter extends FocusAdapter<ProfileAdapter.ProfileViewHolder> {
    /**
     * Null until setItems is called. getItemCount and getItem treat null as empty, but
     * bindItemView reads the list directly.
     */
    private List<String> items;
    private OnProfileItemSelectedListener listener;

    /**
     * Starts at 0, so the first row is checked before any focus event.
     */
    private int selectedPosition = 0;

    public ProfileAdapter() {
    }

    @Override
    public ProfileAdapter.ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ProfileAdapter.ProfileViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    public ProfileViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_view_profile_list_item, parent, false);
        TVScaleButton button = (TVScaleButton)view;
        button.setScaleSize(1.05f);
        return new ProfileViewHolder(view);
    }


    public void bindItemView(ProfileViewHolder holder, int position) {
        final TVScaleButton button = (TVScaleButton)holder.itemView;
        final String item = items.get(position);
        button.setText(item);
        // Uses the checked state, not the selected state; only the row equal to selectedPosition
        // is checked.
        button.setChecked(selectedPosition==position);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onProfileItemClicked(item, position);
                }
            }
        });

        button.setScaleButtonFocusChangeListener(new TVScaleButton.ScaleButtonOnFocusChangeListener() {
            @Override
            public void onFocusChanged2(boolean hasFocus) {
                // Focusing the row that is already marked does nothing, so the listener and the
                // refresh run once per change of row, not on every gain of focus.
                if (hasFocus && selectedPosition!=position) {
                    selectedPosition = position;
                    if(listener!=null){
                        listener.onProfileItemFocused(item, position);
                    }
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, the same index that getItem uses.
        return position;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public String getItem(int position){
        // A position past the end gives null: with 2 items, getItem(2) returns null.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    public void setOnProfileItemSelectedListener(OnProfileItemSelectedListener listener) {
        this.listener = listener;
    }
    public interface OnProfileItemSelectedListener {
        void onProfileItemFocused(String profile, int position);
        void onProfileItemClicked(String profile, int position);
    }


    @Override
    public int getFocusPosition() {
        return selectedPosition;
    }

    static public class ProfileViewHolder extends RecyclerView.ViewHolder{
        public ProfileViewHolder(View itemView) {
            super(itemView);
        }
    }
}
