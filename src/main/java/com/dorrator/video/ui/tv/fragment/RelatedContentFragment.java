/*
 * Shows one horizontal Leanback row of related media and opens the details screen for a clicked
 * item. The constructor builds the outer adapter and the click listener. showRelatedMedia replaces
 * any earlier row with a new one whose presenter receives the current config, so setConfig must
 * come first. The listener reads productId only at click time, so setProductId can be called at
 * any point before a click.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.championship.video.R;
import com.dorrator.data.model.Config;
import com.dorrator.data.model.Media;
import com.dorrator.video.IVApplication;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.fragment.presenter.RelatedContentPresenter;
import com.dorrator.video.utils.DimenUtils;

import java.util.List;

public class RelatedContentFragment extends RowsFragment {

	private static final String TAG = RelatedContentFragment.class.getSimpleName();

	private ArrayObjectAdapter rowsAdapter;
	private Config config;
	private Integer productId = null;

	public RelatedContentFragment() {

		// Uses focus zoom factor 2 for focused cards, and each ListRow lays its cards out in a
		// single row.
		ListRowPresenter rowPresenter = new ListRowPresenter(2);
		rowPresenter.setNumRows(1);
		rowsAdapter = new ArrayObjectAdapter(rowPresenter);

		// The adapter is attached in the constructor, so rows added later show up without another
		// setAdapter call.
		setAdapter(rowsAdapter);

		setOnItemViewClickedListener(new OnItemViewClickedListener() {
			@Override
			public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
						  RowPresenter.ViewHolder rowViewHolder, Row row) {
				Context context = itemViewHolder.view.getContext();
				// Clicks on any item that is not a Media do nothing.
				if(item instanceof Media) {
					Media media = (Media)item;
					Intent intent = new Intent(context, TVMediaDetailsActivity.class);
					intent.putExtra("extra_media_id", media.getResourceId());
					// A null, zero or negative product id leaves the extra out, so the details
					// screen receives only the media id.
					if(productId != null && productId > 0) {
						intent.putExtra("extra_product_id", productId);
					}
					context.startActivity(intent);
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		return v;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// Puts 50dp of horizontal spacing between cards on the grid found by the overridden
		// findGridViewFromRoot.
		findGridViewFromRoot(v).setHorizontalMargin(DimenUtils.dpToPx(v.getContext(), 50.0F));
	}

	@Override
	protected VerticalGridView findGridViewFromRoot(View v) {
		return (VerticalGridView) v.findViewById(R.id.container_list);
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public void showRelatedMedia(List<Media> mediaList) {
		ArrayObjectAdapter listAdapter = new ArrayObjectAdapter(new RelatedContentPresenter(config));
		// The list is added to a fresh, empty adapter, so an empty list still produces a row with
		// a header but no cards.
		listAdapter.addAll(0, mediaList);
		ListRow listRow = new ListRow(new HeaderItem("Related Content"), listAdapter);
		// Clearing first keeps exactly one related row, however many times this is called.
		rowsAdapter.clear();
		rowsAdapter.add(listRow);
	}

	// Shifts the alignment offset by a fixed extra margin.
	@Override
	public void setAlignment(int edgeDp) {
		float topMarginCorrectionDp = 48.0F;
		// Integer.MIN_VALUE is treated as 0 before the 48dp correction, converted to pixels with
		// the application context, is added. For example, at density 2.0 an input of MIN_VALUE
		// becomes 96 and an input of 100 becomes 196.
		super.setAlignment((edgeDp == Integer.MIN_VALUE ? 0 : edgeDp) + DimenUtils.dpToPx(IVApplication.getInstance(), topMarginCorrectionDp));
	}
}
