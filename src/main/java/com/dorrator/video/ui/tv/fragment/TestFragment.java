/*
 * Leanback browse page that shows a vertical list of twenty generated categories. The nested
 * adapter lets a BrowseFragment host the page: getMainFragmentAdapter returns it. onCreateView
 * inflates the page layout and binds the recycler view, which onViewCreated then relies on.
 * onViewCreated tells the host the view is created and the data is ready, then fills the list.
 */
package com.dorrator.video.ui.tv.fragment;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.leanback.app.BrowseFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Category;
import com.dorrator.video.ui.tv.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends Fragment implements BrowseFragment.MainFragmentAdapterProvider
{
	final PageFragmentAdapterImpl pageAdapter = new PageFragmentAdapterImpl(this);
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	public static class PageFragmentAdapterImpl extends BrowseFragment.MainFragmentAdapter<TestFragment>
	{
		public PageFragmentAdapterImpl(TestFragment fragment)
		{
			super(fragment);
			// Both are leanback members. The constructor calls setScalingEnabled(true), and
			// setEntranceTransitionState forwards its state to onPageVisibilityChanged.
			setScalingEnabled(true);
		}

		@Override
		public void setEntranceTransitionState(boolean state)
		{
			getFragment().onPageVisibilityChanged(state);
		}
	}

	@Override
	public BrowseFragment.MainFragmentAdapter getMainFragmentAdapter()
	{
		return pageAdapter;
	}

	public void onPageVisibilityChanged(boolean visible)
	{
		getView();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		// getFragmentHost is supplied by the hosting BrowseFragment, so these calls need the page
		// to be hosted by one.
		pageAdapter.getFragmentHost().notifyViewCreated(pageAdapter);
		pageAdapter.getFragmentHost().notifyDataReady(pageAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		mRecyclerView.setItemAnimator(null);
		mRecyclerView.setHasFixedSize(true);

		CategoryAdapter adapter = new CategoryAdapter();
		// Stable ids must be set before the adapter is attached, because RecyclerView refuses the
		// change once observers are registered.
		adapter.setHasStableIds(true);

		List<Category> categories = new ArrayList<>();
		// Builds ids 0 to 19, named "Category : 0" through "Category : 19".
		for (int index = 0; index < 20; index++)
		{
			Category category = new Category();
			category.setId(index);
			category.setName("Category : " + index);
			categories.add(category);
		}

		adapter.addCategories(categories);

		mRecyclerView.setAdapter(adapter);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.page_fragment, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
}
