/*
 * Grid page that lists the user's products as cards and opens a product or media details screen
 * when a card is clicked. onCreate injects dependencies, builds the presenters and adapter, then
 * fetches the user through the data repository. The callback fills the grid or shows an empty
 * message, then reports readiness to the hosting fragment and on the event bus. Injection must
 * come first, because building the card presenter reads configuration from userManager.
 */
package com.dorrator.video.ui.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.events.TVDataLoadedEvent;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.fragment.presenter.GridCardPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TVODGridFragment extends GridFragment {

	private static final String LOG_TAG = TVODGridFragment.class.getSimpleName();
	private final int columns = 1;
	@Inject UserManager userManager;
	@Inject IVDataRepository dataRepository;
	@Inject EventBus eventBus;
	@Inject Tracker tracker;
	private GridCardPresenter cardPresenter;
	private ArrayObjectAdapter gridAdapter;
	private VerticalGridPresenter gridPresenter3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IVApplication.getInstance().getComponent().injectTVODGridFragment(this);
		updateHeadersState();
		bindAdapter();
		tracker.setScreenName("Home - TVOD");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	private void updateHeadersState() {
		// Starts at three columns. showProducts sets the count again for each result.
		gridPresenter3 = new VerticalGridPresenter(1);
		gridPresenter3.setNumberOfColumns(3);
		cardPresenter = new GridCardPresenter(userManager.getConfig());
		gridAdapter = new ArrayObjectAdapter(cardPresenter);
		setOnItemViewClickedListener(new OnItemViewClickedListener() {
			@Override
			public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
									  RowPresenter.ViewHolder rowViewHolder, Row row) {
				Context context = itemViewHolder.view.getContext();
				if (item instanceof Product) {
					Product product = (Product) item;
					Intent intent = new Intent(context, TVProductDetailsActivity.class);
					intent.putExtra("extra_product_id", product.getProductId());
					context.startActivity(intent);
				} else if (item instanceof Media) {
					Media media = (Media) item;
					Intent intent = new Intent(context, TVMediaDetailsActivity.class);
					intent.putExtra("extra_media_id", media.getResourceId());
					context.startActivity(intent);
				}
			}
		});
	}

	private void bindAdapter() {
		// Both outcomes end in notifyDataLoaded, so the host and event listeners hear back even
		// when the fetch fails. An error is shown as an empty product list.
		dataRepository.fetchUser(new IVDataRepository.UserDetailsCallback() {
			@Override
			public void onUserDetailsSuccess(UserDetailsResponse user) {
				showProducts(user.getProducts());
				notifyDataLoaded();
			}

			@Override
			public void onUserDetailsError() {
				showProducts(new ArrayList<Product>());
				notifyDataLoaded();
			}
		});
	}

	private void showProducts(List<Product> products) {
		// The callback can arrive after the fragment is detached. Returning early skips getString
		// and grid setup on a fragment with no host.
		if (!isAdded()) {
			return;
		}
		if (products != null && products.size() > 0) {
			showGrid();
			int width;
			// More than 8 products get 3 columns at the 3x3 card width, otherwise 2 columns at the
			// 2x2 width. So 9 products give 3 columns and 8 give 2. The width is set on the card
			// presenter before the adapter is attached, so new cards use it.
			if (products.size() > 8) {
				gridPresenter3.setNumberOfColumns(3);
				width = (int) IVApplication.getInstance().getResources().getDimension(R.dimen.tv_3x3_card_width);
			} else {
				gridPresenter3.setNumberOfColumns(2);
				width = (int) IVApplication.getInstance().getResources().getDimension(R.dimen.tv_2x2_card_width);
			}
			cardPresenter.setCardWidth(width);
			setGridPresenter(gridPresenter3);
			attachGridView();
			// Clearing first means a repeat call replaces the grid contents instead of appending
			// to them.
			gridAdapter.clear();
			gridAdapter.addAll(0, products);
			setAdapter(gridAdapter);
		} else {
			showEmptyMessage(getString(R.string.text_no_products));
		}
	}

	private void notifyDataLoaded() {
		// The host is notified only when a main fragment adapter exists. The event is posted
		// either way.
		if (getMainFragmentAdapter() != null) {
			getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
		}
		eventBus.post(new TVDataLoadedEvent());
	}
}
