/*
 * RecyclerView adapter base class whose subclasses must report which row should receive focus.
 */
package com.dorrator.video.ui.tv.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FocusAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int getFocusPosition();
}
