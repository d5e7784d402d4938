/*
 * Shows a single horizontal row of media under a "Next Up" header and opens the player for a
 * clicked item. The constructor wires the outer adapter and click listener. setConfig must come
 * before showNextUp, because each showNextUp builds its card presenter from the stored config and
 * replaces any earlier row. The product id given to showNextUp is sent with the clicked media to
 * the player, and then the hosting activity is finished.
 */
package com.dorrator.video.ui.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.app.RowsFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridView;
import android.view.View;

import com.championship.video.R;
import com.dorrator.data.model.Config;
import com.dorrator.data.model.Media;
import com.dorrator.video.IVApplication;
import com.dorrator.video.ui.tv.activity.TVVideoPlayerActivity;
import com.dorrator.video.ui.tv.fragment.presenter.RelatedContentPresenter;
import com.dorrator.video.utils.DimenUtils;

import java.util.List;

public class NextUpFragment extends RowsFragment {
    private ArrayObjectAdapter adapter;
    private Config config;
    /**
     * Stays -1 until showNextUp stores the product id that clicks pass on to the player.
     */
    private int productId = -1;

    public NextUpFragment() {
        // The constructor argument is the focus zoom factor leanback applies to a focused card;
        // the row shows one line of cards.
        ListRowPresenter listRowPresenter = new ListRowPresenter(2);
        listRowPresenter.setNumRows(1);
        adapter = new ArrayObjectAdapter(listRowPresenter);

        setAdapter(adapter);

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Context context = itemViewHolder.view.getContext();
                if (item instanceof Media) {
                    Media media = (Media) item;
                    Intent i = new Intent(context, TVVideoPlayerActivity.class);
                    i.putExtra("extra_media_id", media.getResourceId());
                    i.putExtra("extra_product_id", productId);
                    context.startActivity(i);
                    // Finishing the host after starting the player removes this screen from the
                    // back stack, so back from the player does not return here.
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The 50dp gap goes between cards, and it needs findGridViewFromRoot to find
        // container_list in this fragment's layout.
        findGridViewFromRoot(v).setHorizontalMargin(DimenUtils.dpToPx(v.getContext(), 50f));
    }

    @Override
    protected VerticalGridView findGridViewFromRoot(View view) {
        return (VerticalGridView) view.findViewById(R.id.container_list);
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void showNextUp(List<Media> nextUpMedia, int productId) {
        this.productId = productId;
        // A fresh inner adapter on every call means the cards use the config current at that
        // moment, and the old row is cleared before the new one is added.
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new RelatedContentPresenter(config));
        listRowAdapter.addAll(0, nextUpMedia);
        HeaderItem headerItem = new HeaderItem("Next Up");
        ListRow listRow = new ListRow(headerItem, listRowAdapter);
        adapter.clear();
        adapter.add(listRow);
    }

    // adds a fixed 38dp to the value passed on to the parent
    @Override
    public void setAlignment(int totalOffset) {
        // Integer.MIN_VALUE is treated as 0 first; for example, 100px on a screen with 2px per dp
        // becomes 100 + 76 = 176px.
        super.setAlignment((totalOffset == Integer.MIN_VALUE ? 0 : totalOffset) + DimenUtils.dpToPx(IVApplication.getInstance(), 38f));
    }
}
