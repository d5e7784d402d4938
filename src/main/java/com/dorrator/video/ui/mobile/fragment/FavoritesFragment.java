/*
 * Shows the current user's stored favorites in a list and swaps it for an offline view when there
 * is no network. Views are bound and dependencies injected in onViewCreated, where the adapter is
 * built from the repository's cursor list for the current user. Everything after that (resume,
 * refresh, menu tinting) relies on those fields. The fragment is registered on the event bus only
 * between onResume and onPause, so connectivity events re-run updateContentVisibility only while
 * it is resumed. Pull-to-refresh and the refresh menu item both go through refreshFavorites.
 */
package com.dorrator.video.ui.mobile.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Config;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.dorrator.video.events.NetworkConnectivityEvent;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.adapter.FavoritesAdapter;
import com.dorrator.video.ui.widget.OfflineView;
import com.dorrator.video.utils.NetworkUtils;
import com.dorrator.video.utils.ThemeUtils;
import com.raizlabs.android.dbflow.list.FlowCursorList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoritesFragment extends Fragment {

    @Inject
    UserManager userManager;

    @Inject
    IVDataRepository repository;

    @Inject
    EventBus eventBus;

    @BindView(R.id.swipe_reresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.offline_view)
    OfflineView mOfflineView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView and released and cleared in onDestroy; the null checks elsewhere
     * cover calls made outside that window.
     */
    FavoritesAdapter adapter;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Without this, the options-menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Injection happens here, after binding, so userManager, repository and eventBus are null
        // until onViewCreated runs. initRecyclerView needs both the bound views and the injected
        // repository.
        IVApplication.get(view.getContext()).getComponent().injectFavoritesFragment(this);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFavorites();
            }
        });

        initRecyclerView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the bound views exist when visibility is first set.
        updateContentVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Reloads the adapter before the list is shown again; the adapter is null only if the
            // view was never created.
            adapter.refresh();
        }
        eventBus.register(this);
        updateContentVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so no connectivity events reach a paused
        // fragment.
        eventBus.unregister(this);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_favorites, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        // Drops the adapter and injected references. The refresh listener is removed because the
        // layout holds the anonymous listener, which in turn holds this fragment.
        eventBus = null;
        userManager = null;
        repository = null;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Without a config the menu keeps its default colours; otherwise every item is tinted with
        // the theme's primary text colour.
        Config config = userManager.getConfig();
        if (config != null) {
            int textColor = config.getTheme().getPrimaryTextColor();
            for (int i = 0, size = menu.size(); i < size; i++) {
                MenuItem item = menu.getItem(i);
                ThemeUtils.tintMenuItem(item, textColor);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean intercept = false;
        int menuItemId = item.getItemId();

        if (menuItemId == R.id.menu_refresh) {
            // Returning true marks the refresh item as handled, so it is not passed on.
            intercept = true;
            refreshFavorites();
        } else {
            intercept = super.onOptionsItemSelected(item);
        }

        return intercept;
    }

    private void initRecyclerView() {
        FlowCursorList<Favorite> favorites = getFavorites();
        adapter = new FavoritesAdapter(getContext(), favorites);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void refreshFavorites() {
        if (adapter != null) {
            adapter.refresh();
        }
        // The spinner is turned off as soon as the adapter refresh call returns.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public FlowCursorList<Favorite> getFavorites() {
        // Requires injection to have run first; the list is scoped to whatever user userManager
        // reports at this moment.
        return repository.getAllFavorites(userManager.getCurrentUser());
    }

    private void updateContentVisibility() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // A GONE layout means it was hidden, for example by an earlier offline pass, so coming
            // back online reloads the list before it is shown again.
            if (mSwipeRefreshLayout.getVisibility() == View.GONE) {
                refreshFavorites();
            }
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mOfflineView.setVisibility(View.GONE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mOfflineView.setVisibility(View.VISIBLE);
        }
    }

    // EventBus Methods

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectivityChanged(NetworkConnectivityEvent event) {
        // Delivered on the main thread, which the view changes in updateContentVisibility need.
        updateContentVisibility();
    }

}
