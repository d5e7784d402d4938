/*
 * Runs product and media searches handed in through onSearch and loads base categories into the
 * adapter of a two-column list, which is swapped for an offline view when the network drops.
 * onViewCreated injects dependencies, binds views, builds the adapter and starts the category
 * fetch. onSearch clears the adapter, requests the first page of results and fills the adapter
 * from the callback. The adapter field is shared with those callbacks and nulled in onDestroy, so
 * each callback checks it before use. Connectivity events arrive through EventBus between onResume
 * and onPause and rerun updateVisibility.
 */
package com.dorrator.video.ui.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.CategoriesResponse;
import com.dorrator.data.model.response.SearchResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.events.NetworkConnectivityEvent;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.adapter.SearchAdapter;
import com.dorrator.video.ui.widget.OfflineView;
import com.dorrator.video.ui.widget.SearchFieldView;
import com.dorrator.video.utils.NetworkUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends Fragment implements
        SearchFieldView.OnSearchListener {
    private static final String TAG = SearchFragment.class.getSimpleName();

    @Inject
    UserManager userManager;
    @Inject
    IVDataRepository dataRepository;
    @Inject
    EventBus eventBus;
    @Inject
    Tracker tracker;

    @BindView(R.id.offline_view)
    OfflineView mOfflineView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Searches run only while this is false: onViewCreated sets it true and onActivityCreated sets
     * it false, so a query reaching onSearch between those two calls is ignored.
     */
    private boolean ready = true;
    private SearchAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before anything reads userManager, dataRepository or tracker; loadCategories
        // at the end of this method already reads userManager.
        IVApplication.get(view.getContext()).getComponent().injectSearchFragment(this);

        ButterKnife.bind(this, view);

        final GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        // The span count is 2, so two type-6 items in a row share one line; the lookup reads the
        // adapter field, which is set below before any layout pass.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 6 take one column, everything else spans the full row
                return (adapter.getItemViewType(position) == 6) ? 1 : 2;
            }
        });

        ready = true;

        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new SearchAdapter(view.getContext(), this);
        adapter.setShowLoading(false);
        adapter.setCategoriesEnabled(true);
        mRecyclerView.setAdapter(adapter);

        loadCategories();
    }

    @Override
    public void onSearch(final String query) {
        // An empty query still clears both lists and stores the query, so it empties the results
        // without sending a request.
        if (!ready) {
            adapter.setProductList(new ArrayList());
            adapter.setMediaList(new ArrayList());
            adapter.setSearchQuery(query);
            if (!TextUtils.isEmpty(query)) {
                adapter.setShowLoading(true);

                // Asks for page 1 with 10 results; the page info of each section is passed to the
                // adapter on success.
                dataRepository.doSearch(query, 1, 10, new IVDataRepository.SearchCallback() {
                    @Override
                    public void onSearchSuccess(SearchResponse response) {
                        // adapter is null once onDestroy has run, so a response arriving after
                        // that leaves the list untouched.
                        if (adapter != null) {
                            adapter.setShowLoading(false);
                            // getProducts and getMedia may be null, so each section is set only
                            // when present.
                            if (response.getProducts() != null) {
                                adapter.setProductList(response.getProducts().getProducts());
                                adapter.setProductPageInfo(response.getProducts().getPageInfo());
                            }
                            if (response.getMedia() != null) {
                                adapter.setMediaList(response.getMedia().getMedia());
                                adapter.setMediaPageInfo(response.getMedia().getPageInfo());
                            }
                            adapter.setShowNoResults(true);
                        }

                        // Tracked as "Search Results" only when both media and products are
                        // non-empty; items in just one section, or none, count as "No Results".
                        // Unlike the adapter update, this runs even after onDestroy.
                        if (response.getMedia() != null &&
                                response.getMedia().getMedia() != null &&
                                response.getMedia().getMedia().size() > 0 &&
                                response.getProducts() != null &&
                                response.getProducts().getProducts() != null &&
                                response.getProducts().getProducts().size() > 0
                                ) {
                            tracker.setScreenName("Search Results");
                            tracker.send(new HitBuilders.ScreenViewBuilder().build());
                        } else {
                            tracker.setScreenName("Search Results - No Results");
                            tracker.send(new HitBuilders.ScreenViewBuilder().build());
                        }
                    }

                    @Override
                    public void onSearchError() {
                        if (adapter != null) {
                            adapter.setShowLoading(false);
                            // Both sections and their page info are cleared and the no-results
                            // state is shown, so a failed search looks like one with no matches.
                            adapter.setProductList(null);
                            adapter.setProductPageInfo((PageInfo) null);
                            adapter.setMediaList(null);
                            adapter.setMediaPageInfo((PageInfo) null);
                            adapter.setShowNoResults(true);
                        }
                    }
                });

                // The keyboard is hidden as soon as the request is sent, not when it returns.
                hideKeyboard();
            } else {
                adapter.setShowLoading(false);
            }
        }
    }

    private void loadCategories() {
        // When the config turns categories off, the adapter gets an empty list, replacing any
        // categories shown before.
        if (!userManager.getConfig().getDisplayCategories()) {
            if (adapter != null) {
                adapter.setCategories(new ArrayList());
            }
        } else {
            dataRepository.fetchBaseCategories(new IVDataRepository.CategoriesCallback() {
                @Override
                public void onCategoriesSuccess(CategoriesResponse response) {
                    if (adapter != null) {
                        adapter.setCategories(response.getCategories());
                    }
                }

                @Override
                public void onCategoriesError() {
                    //Failed to retrieve categories
                }
            });
        }
    }

    private void hideKeyboard() {
        // getActivity can return null when the fragment isn't added; without a focused view there
        // is no window token to hide the keyboard from.
        if (isAdded()) {
            View view = this.getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on onSearch acts on queries; updateVisibility needs the views bound in
        // onViewCreated, which runs before this.
        ready = false;
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so events never reach a paused fragment; each resume
        // rechecks the network, since changes during the pause were missed.
        eventBus.register(this);
        updateVisibility();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending repository callbacks see the null adapter and skip their list updates.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    private void updateVisibility() {
        // The list is GONE only after an offline pass, so reconnecting reloads categories and
        // reruns the stored non-empty query; with the list already visible nothing is refetched.
        // Example: offline with "news" stored, then the network returns, so categories load and
        // onSearch("news") runs again.
        if (NetworkUtils.isConnected(getContext())) {
            if (mRecyclerView.getVisibility() == View.GONE) {
                loadCategories();
                if (adapter != null && !TextUtils.isEmpty(adapter.getSearchQuery())) {
                    onSearch(adapter.getSearchQuery());
                }
            }

            mRecyclerView.setVisibility(View.VISIBLE);
            mOfflineView.setVisibility(View.GONE);

        } else {
            mRecyclerView.setVisibility(View.GONE);
            mOfflineView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectivityChanged(NetworkConnectivityEvent event) {
        updateVisibility();
    }
}
