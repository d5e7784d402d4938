package com.dorrator.video.ui.mobile.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the home screen adapters. The home screen calls loadData after setting the adapter and
 * clearData when it drops the adapter on a refresh.
 */
public abstract class HomeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public HomeAdapter() {
        super();
    }

    /**
     * The base only redraws.
     */
    public void loadData() {
        notifyDataSetChanged();
    }

    /**
     * The base holds no data, so there is nothing to drop.
     */
    public void clearData() {
    }
}
