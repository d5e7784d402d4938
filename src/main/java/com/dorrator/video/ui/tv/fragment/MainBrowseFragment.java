/*
 * Builds the TV home browse screen: a header list of page rows whose content fragments are created
 * on demand from each header's id. Which pages appear depends on the current user, with an SVOD or
 * TVOD home and categories only when the configuration allows them. The brand and search colors
 * come from the user's theme. While resumed, the fragment listens on the event bus for data-load
 * start and finish events and prepares or starts its entrance transition to match.
 */
package com.dorrator.video.ui.tv.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Row;
import android.view.View;

import com.championship.video.R;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.dorrator.video.events.TVDataLoadStartedEvent;
import com.dorrator.video.events.TVDataLoadedEvent;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVSearchActivity;
import com.dorrator.video.ui.tv.fragment.data.AccountHeaderItem;
import com.dorrator.video.ui.tv.fragment.data.IconHeaderItem;
import com.dorrator.video.ui.tv.fragment.presenter.HeaderPresenterSelector;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBrowseFragment extends BrowseFragment {
    private static final String TAG = MainBrowseFragment.class.getSimpleName();
    private ArrayObjectAdapter rowsAdapter;
    @Inject
    UserManager userManager;
    @Inject
    IVDataRepository dataRepository;
    @Inject
    EventBus eventBus;

    public MainBrowseFragment() {
        // Registered in the constructor so the factory is in place before BrowseFragment creates
        // any page fragment.
        getMainFragmentRegistry().registerFragment(PageRow.class, new PageRowFragmentFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        // Holds back the entrance animation until onDataLoaded starts it.
        prepareEntranceTransition();
        // Injection must come before onViewCreated, which reads the user's theme through
        // userManager.
        IVApplication.get(getActivity()).getComponent().injectMainBrowseFragment(this);
        setHeaderPresenterSelector(new HeaderPresenterSelector());
        enableMainFragmentScaling(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBrandColor(userManager.getConfig().getTheme().getPrimaryColor());
        setSearchAffordanceColor(userManager.getConfig().getTheme().getSecondaryColor());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setOnSearchClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TVSearchActivity.class);
                startActivity(intent);
            }
        });
        // Prepared again before the rows are built; onDataLoaded releases it.
        prepareEntranceTransition();
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(rowsAdapter);
        populateRows();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so load events are handled only while the
        // fragment is resumed.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * Rebuilds all headers from scratch. Example: an SVOD user whose configuration hides
     * categories gets Home (1001), Favorites (1003), Profile (1006) and Switch Account (1007). A
     * user flagged both SVOD and TVOD gets only the SVOD home, and one flagged neither gets no
     * home row. Each id must match a branch in PageRowFragmentFactory.
     */
    public void populateRows() {
        rowsAdapter.clear();
        if (userManager.getCurrentUser().isSvod()) {
            PageRow svodPage = new PageRow(new IconHeaderItem(1001L, getString(R.string.tab_home), R.drawable.ic_tv_home));
            rowsAdapter.add(svodPage);
        } else if(userManager.getCurrentUser().isTvod()) {
            PageRow tvodPage = new PageRow(new IconHeaderItem(1002L, getString(R.string.tab_home), R.drawable.ic_tv_home));
            rowsAdapter.add(tvodPage);
        }

        if(userManager.getCurrentUser().getConfig().getDisplayCategories()) {
            PageRow categoriesPage = new PageRow(new IconHeaderItem(1005L, getString(R.string.tab_categories), R.drawable.ic_tv_categories));
            rowsAdapter.add(categoriesPage);
        }
        PageRow favoritesPage = new PageRow(new IconHeaderItem(1003L, getString(R.string.tab_favorites), R.drawable.ic_tv_favorites));
        rowsAdapter.add(favoritesPage);
        PageRow profilePage = new PageRow(new IconHeaderItem(1006L, getString(R.string.tab_profile), R.drawable.ic_tv_profile));
        rowsAdapter.add(profilePage);
        // The account header carries the current user object as well as its title.
        PageRow accountsPage = new PageRow(new AccountHeaderItem(1007L, "Switch Account", userManager.getCurrentUser()));
        rowsAdapter.add(accountsPage);
    }

    /**
     * Both handlers run on the main thread because they drive the fragment's transitions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataLoaded(TVDataLoadedEvent event) {
        startEntranceTransition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataLoadStarted(TVDataLoadStartedEvent event) {
        prepareEntranceTransition();
    }

    /**
     * Maps a header id to a new content fragment for the ids added in populateRows; an id with no
     * branch returns null.
     */
    public static class PageRowFragmentFactory extends BrowseFragment.FragmentFactory {
        @Override
        public Fragment createFragment(Object rowObj) {
            Row row = (Row) rowObj;
            Fragment fragment = null;
            if (row.getHeaderItem().getId() == 1001) {
                fragment = new SVODRowsFragment();
            } else if(row.getHeaderItem().getId() == 1002) {
                fragment = new TVODGridFragment();
            } else if(row.getHeaderItem().getId() == 1005) {
                fragment = new CategoriesFragment();
            } else if (row.getHeaderItem().getId() == 1003) {
                fragment = new FavoritesGridFragment();
            } else if (row.getHeaderItem().getId() == 1006) {
                fragment = new ProfileFragment();
            } else if (row.getHeaderItem().getId() == 1007) {
                fragment = new AccountRowsFragment();
            }
            return fragment;
        }
    }

}
