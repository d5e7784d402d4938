/*
 * Leanback TV search screen that hands each query to a SearchPresenter and shows the results as up
 * to two rows, products above media, in one rows adapter given to the leanback search UI. Query
 * text goes from onQueryTextChange or onQueryTextSubmit through performSearch, which clears all
 * three adapters before calling the presenter. Results come back through the SearchResultListener
 * callbacks, which fill the per-type adapters and add or remove the matching row. Selecting one of
 * the last two items in a row asks the presenter for that row's next page, using the stored page
 * info. setPresenter must be called first, because searching and paging both go through the
 * presenter.
 */
package com.dorrator.video.ui.tv.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SpeechRecognitionCallback;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.ProductsListResponse;
import com.dorrator.data.model.response.SearchResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.adapter.SearchMediaAdapter;
import com.dorrator.video.ui.tv.adapter.SearchProductsAdapter;
import com.dorrator.video.ui.tv.presenter.SearchPresenter;

import java.util.List;

public class SearchFragment extends androidx.leanback.app.SearchFragment
		implements androidx.leanback.app.SearchFragment.SearchResultProvider, SearchPresenter.SearchResultListener {

	private static final String LOG_TAG = SearchFragment.class.getSimpleName();
 	@BindView(R.id.text_no_results_view)
	TextView mNoResultsView;
	@BindView(R.id.progress_bar)
	ProgressBar mProgressBar;

	/**
	 * Set only through setPresenter. Paging in itemSelectedListener calls it without a null check,
	 * so it must be set before any row item can be selected.
	 */
	private SearchPresenter presenter;
	private ArrayObjectAdapter rowsAdapter;
	private SearchProductsAdapter productsAdapter;
	private SearchMediaAdapter mediaAdapter;
	/**
	 * Both rows are built once in onCreate and reused. They are inserted into or removed from
	 * rowsAdapter as their item adapters gain or lose items.
	 */
	private ListRow productsRow;
	private ListRow mediaRow;
	/**
	 * Paging state from the latest products response. While it is null, the products row cannot
	 * request more pages.
	 */
	private PageInfo productsPageInfo = null;
	private PageInfo mediaPageInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the adapter that getResultsAdapter hands to the leanback search UI.
		rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
		setSearchResultProvider(this);
		productsAdapter = new SearchProductsAdapter(IVApplication.getInstance());
		mediaAdapter = new SearchMediaAdapter(IVApplication.getInstance());
		HeaderItem productsHeader = new HeaderItem(getString(R.string.text_products));
		productsRow = new ListRow(productsHeader, productsAdapter);
		HeaderItem mediaHeader = new HeaderItem(getString(R.string.text_media));
		mediaRow = new ListRow(mediaHeader, mediaAdapter);
		// The callback launches the recognizer as an activity with request code 0, and
		// onActivityResult handles its result.
		if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
			// SpeechRecognitionCallback is not required and if not provided recognition will be handled
			// using internal speech recognizer, in which case you must have RECORD_AUDIO permission
			setSpeechRecognitionCallback(new SpeechRecognitionCallback() {
				@Override
				public void recognizeSpeech() {
					// On devices whose manufacturer equals this string, no recognizer is launched.
					// A missing recognizer activity is also ignored, so voice input then does
					// nothing.
					if (!Build.MANUFACTURER.equals("Amazon")) {
						try {
							startActivityForResult(getRecognizerIntent(), 0);
						} catch (ActivityNotFoundException e) {}
					}
				}
			});
		}
		setOnItemViewSelectedListener(itemSelectedListener);
		setOnItemViewClickedListener(itemClickedListener);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The bound views live inside the layout built by the leanback superclass, so binding must
		// follow super.onCreateView. The screen starts with the default hint text and no spinner.
		ButterKnife.bind(this, view);
		mProgressBar.setVisibility(View.GONE);
		mNoResultsView.setText(R.string.text_search_default);
		mNoResultsView.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Registers this fragment as the result listener, so responses to searches started here come
	 * back to the callbacks below.
	 */
	public void setPresenter(SearchPresenter presenter) {
		this.presenter = presenter;
		this.presenter.setResultListener(this);
	}

	@Override
	public void onSearchResults(SearchResponse response) {
		if (response == null) {
			onSearchFailed();
		} else {
			onProductsLoaded(response.getProducts());
			onMediaListLoaded(response.getMedia());
			setProgressVisible(false);
			if (rowsAdapter.size() > 0 || productsAdapter.size() > 0 || mediaAdapter.size() > 0) {
				setNoResultsVisible(false);
			} else {
				mNoResultsView.setText(R.string.text_no_search_results);
				setNoResultsVisible(true);
			}
		}
	}

	@Override
	public void onProductsLoaded(ProductsListResponse response) {
		setProgressVisible(false);
		if (productsAdapter.isLoading()) {
			productsAdapter.hideLoading();
		}
		if (response != null) {
			productsPageInfo = response.getPageInfo();
			if (response.getProducts() != null && !response.getProducts().isEmpty()) {
				productsAdapter.addProducts(response.getProducts());
			}
		}
		if (productsAdapter.size() > 0) {
			addProductsRow();
		} else {
			removeProductsRow();
		}
	}

	@Override
	public void onMediaListLoaded(MediaListResponse response) {
		setProgressVisible(false);
		if (mediaAdapter.isLoading()) {
			mediaAdapter.hideLoading();
		}
		if (response != null) {
			mediaPageInfo = response.getPageInfo();
			List<Media> media = response.getMedia();
			if (media != null && !media.isEmpty()) {
				mediaAdapter.addMedia(media);
			}
		}
		if (mediaAdapter.size() > 0) {
			addMediaRow();
		} else {
			removeMediaRow();
		}
	}

	/**
	 * Products always go to index 0 and media to the end, so products stay above media whichever
	 * result arrives first.
	 */
	private void addProductsRow() {
		if (!containsRow(productsRow)) {
			rowsAdapter.add(0, productsRow);
		}
	}

	private void removeProductsRow() {
		if (containsRow(productsRow)) {
			rowsAdapter.remove(productsRow);
		}
	}

	private void addMediaRow() {
		if (!containsRow(mediaRow)) {
			rowsAdapter.add(rowsAdapter.size(), mediaRow);
		}
	}

	private void removeMediaRow() {
		if (containsRow(mediaRow)) {
			rowsAdapter.remove(mediaRow);
		}
	}

	/**
	 * Rows are matched by header name, ignoring case, rather than by object identity.
	 */
	private boolean containsRow(ListRow row) {
		boolean found = false;
		for (int i = 0; i < rowsAdapter.size(); i++) {
			Object object = rowsAdapter.get(i);
			if (object instanceof ListRow) {
				ListRow existing = (ListRow) object;
				if (existing.getHeaderItem().getName().equalsIgnoreCase(row.getHeaderItem().getName())) {
					found = true;
					break;
				}
			}
		}
		return found;
	}

	@Override
	public void onSearchFailed() {
		setProgressVisible(false);
		if (rowsAdapter.size() <= 0 && productsAdapter.size() <= 0 && mediaAdapter.size() <= 0) {
			setNoResultsVisible(true);
		}
	}

	@Override
	public void onMediaFailed() {
		setProgressVisible(false);
		mediaAdapter.hideLoading();
	}

	@Override
	public void onProductsFailed() {
		setProgressVisible(false);
		productsAdapter.hideLoading();
	}

	/**
	 * Opens the details screen for a product or a media item, passing its id as an extra. Other
	 * item types are ignored.
	 */
	private final OnItemViewClickedListener itemClickedListener = new OnItemViewClickedListener() {
		@Override
		public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowHolder, Row row) {
			Context context = itemViewHolder.view.getContext();
			if (item instanceof Product) {
				Product product = (Product) item;
				Intent intent = new Intent(context, TVProductDetailsActivity.class);
				intent.putExtra("extra_product_id", product.getProductId());
				startActivity(intent);
			} else if (item instanceof Media) {
				Media media = (Media) item;
				Intent intent = new Intent(context, TVMediaDetailsActivity.class);
				intent.putExtra("extra_media_id", media.getResourceId());
				startActivity(intent);
			}
		}
	};

	/**
	 * Prefetch trigger. In a row of 10 items, selecting index 8 or 9 (at least 10 - 2) requests
	 * the next page. It does so only when page info exists, the last page has not been reached and
	 * no load is in progress, so repeated selections don't send duplicate requests.
	 */
	private final OnItemViewSelectedListener itemSelectedListener = new OnItemViewSelectedListener() {
		@Override
		public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowHolder,
								   Row row) {
			if (item instanceof Product) {
				if (productsAdapter.indexOf(item) >= productsAdapter.size() - 2
						&& productsPageInfo != null && !productsPageInfo.getLastPage() && !productsAdapter.isLoading()) {
					productsAdapter.showLoading();
					presenter.loadSearchProducts(productsPageInfo.getNextPage());
				}
			} else if (item instanceof Media) {
				if (mediaAdapter.indexOf(item) >= mediaAdapter.size() - 2
						&& mediaPageInfo != null && !mediaPageInfo.getLastPage() && !mediaAdapter.isLoading()) {
					mediaAdapter.showLoading();
					presenter.loadSearchMedia(mediaPageInfo.getNextPage());
				}
			}
		}
	};

	@Override
	public ObjectAdapter getResultsAdapter() {
		return rowsAdapter;
	}

	@Override
	public boolean onQueryTextChange(String newQuery) {
		performSearch(newQuery);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		performSearch(query);
		return true;
	}

	/**
	 * An empty query hides the spinner but still clears the results and is passed to the
	 * presenter. The no-results view stays hidden until a callback decides otherwise.
	 */
	private void performSearch(String query) {
		if (TextUtils.isEmpty(query)) {
			setProgressVisible(false);
		} else {
			setProgressVisible(true);
		}
		setNoResultsVisible(false);
		clearResults();
		if (presenter != null) {
			presenter.search(query);
		}
	}

	/**
	 * The page info fields are not reset here. The next response overwrites them.
	 */
	private void clearResults() {
		mediaAdapter.clear();
		productsAdapter.clear();
		rowsAdapter.clear();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 0:
				if (!Build.MANUFACTURER.equals("Amazon")) {
					switch (resultCode) {
						case Activity.RESULT_OK:
							setSearchQuery(data, true);
							break;
						case Activity.RESULT_CANCELED:
							if (!hasResults()) {
								getActivity().onBackPressed();
							}
							break;
						default:
							break;
					}
				}
				break;
		}
	}

	/**
	 * True when at least one row is shown. It decides whether cancelling voice input closes the
	 * screen.
	 */
	public boolean hasResults() {
		return rowsAdapter.size() > 0;
	}

	/**
	 * Asks the package manager of the host activity, so the fragment must be attached. It is
	 * called from onCreate.
	 */
	private boolean hasPermission(final String permission) {
		final Context context = getActivity();
		return PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(
				permission, context.getPackageName());
	}

	private void setNoResultsVisible(boolean visible) {
		if (visible) {
			mNoResultsView.setVisibility(View.VISIBLE);
		} else {
			mNoResultsView.setVisibility(View.GONE);
		}
	}

	private void setProgressVisible(boolean visible) {
		if (visible) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mProgressBar.setVisibility(View.GONE);
		}
	}
}
