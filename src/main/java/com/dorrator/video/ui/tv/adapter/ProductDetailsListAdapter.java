/*
 * Lists a product's media titles as focusable buttons in a FocusRememberListView and tracks the
 * last focused row. getView paints each row highlighted or plain according to selectedPosition,
 * then attaches handlers bound to that row's position and Media. Focus moves selectedPosition,
 * tells the listener and repaints the whole list, and a click reports the item.
 * getRememberedPosition returns selectedPosition so the list can put focus back where it was.
 */
package com.dorrator.video.ui.tv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.video.ui.widget.FocusRememberListView;
import com.dorrator.video.ui.widget.TVScaleButton;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsListAdapter extends BaseAdapter implements FocusRememberListView.FocusAdapter {
    private static final String TAG = ProductDetailsListAdapter.class.getSimpleName();

    /**
     * Only addMedias adds to it, and it recreates the list if it is null; getCount and getMedia
     * also treat null as empty.
     */
    private List<Media> medias = new ArrayList<>();
    private OnMediaSelectedListener listener;

    /**
     * Starts at 0, so the first title is shown highlighted before any focus event.
     */
    private int selectedPosition = 0;

    public ProductDetailsListAdapter() {
    }

    @Override
    public Object getItem(int position) {
        return getMedia(position);
    }

    public void addMedias(List<Media> medias) {
        if (this.medias == null) {
            this.medias = new ArrayList<>();
        }
        this.medias.addAll(medias);
        notifyDataSetChanged();
    }

    public void setOnMediaSelectedListener(OnMediaSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return medias != null ? medias.size() : 0;
    }

    public Media getMedia(int position) {
        // Returns null for a position past the end instead of throwing: with 3 medias, position 3
        // gives null. A negative position still reaches list.get.
        return medias != null && medias.size() > position ? medias.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id names a slot, not a particular Media.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_view_product_details_product_list_item, parent, false);
        }
        final boolean selected = (selectedPosition == position);
        // getView needs a position inside the list, because setText below calls getTitle on this
        // value.
        final Media media = getMedia(position);

        final TVScaleButton button = (TVScaleButton) view;
        button.setScaleSize(1.05f);

        // The highlight comes from selectedPosition, so the remembered row stays painted while
        // focus is elsewhere.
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
                // Only gaining focus moves selectedPosition; losing focus just repaints this
                // button.
                if (hasFocus) {
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onMediaFocused(position, media);
                    }
                }

                final boolean selected = hasFocus;

                if (selected) {
                    button.setTextColor(button.getResources().getColor(android.R.color.black));
                    button.setBackgroundResource(R.drawable.tv_list_item_background);
                } else {
                    button.setTextColor(button.getResources().getColor(android.R.color.white));
                    button.setBackgroundColor(android.R.color.transparent);
                }
                // The refresh makes every visible row repaint from the updated selectedPosition.
                notifyDataSetChanged();

            }
        });

        // Handlers are replaced on every getView call, so a recycled view reports the position and
        // media it now shows.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMediaClicked(position, media);
                }
            }
        });
        ((TVScaleButton) view).setText(media.getTitle());

        return view;
    }

    @Override
    public int getRememberedPosition() {
        return selectedPosition;
    }

    public interface OnMediaSelectedListener {
        void onMediaFocused(int position, Media item);
        void onMediaClicked(int position, Media item);
    }
}
