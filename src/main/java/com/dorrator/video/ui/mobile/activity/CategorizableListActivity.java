/*
 * Shows a vertically scrolling list of items for one category, titled from the launching intent,
 * and asks for more pages as the user scrolls. onCreate binds views, sets up the toolbar and
 * creates the adapter. The injected presenter supplies paging, and results arrive at
 * onCategoryResponse, which appends them to the adapter and hides the progress bar. The adapter is
 * redrawn on every resume and released and dropped in onDestroy.
 */
package com.dorrator.video.ui.mobile.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Theme;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.CastActivity;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.ui.mobile.adapter.CategorizableListAdapter;
import com.dorrator.video.ui.mobile.presenter.CategorizableListPresenter;
import com.dorrator.video.ui.widget.EndlessRecyclerViewScrollListener;
import com.dorrator.video.utils.ThemeUtils;

import javax.inject.Inject;

public class CategorizableListActivity extends CastActivity {

    private static final String TAG2 = CategorizableListActivity.class.getSimpleName();

    private CategorizableListAdapter adapter;
    private boolean toolbarInitialized = false;

    /**
     * Set by the component injection in initView; getPresenter and the scroll listener read it
     * through getPresenter2.
     */
    @Inject
    CategorizableListPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here and also returned by getContentLayoutId, so the two must name the
        // same layout.
        setContentView(R.layout.activity_categorizable_list);

        // Binding must come before initToolbar and initRecyclerView, which use the bound toolbar
        // and recycler view.
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
    }

    @Override
    public Presenter getPresenter() {
        return getPresenter2();
    }

    @Override
    protected void initView() {
        IVApplication.get(this).getComponent().injectCategorizableListActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_category_list, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws all rows on return to the screen; skipped once onDestroy has dropped the
        // adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_categorizable_list;
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Releases the adapter and clears the field so the null check in onResume skips it
            // afterwards.
            adapter.release();
            adapter = null;
        }
    }

    public CategorizableListPresenter getPresenter2() {
        return presenter;
    }

    private void initToolbar() {
        // The flag makes repeated calls do nothing. The title comes from the extra_category_name
        // extra; if it is absent, setTitle receives null.
        if (!toolbarInitialized) {
            String title = getIntent().getStringExtra("extra_category_name");
            mToolBar.setNavigationIcon(
                    R.drawable.abc_ic_ab_back_material);
            setSupportActionBar(mToolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            setTitle(title);
            toolbarInitialized = true;
        }
    }

    private void initRecyclerView() {
        // With no item animator, appended pages show without row animations, and setHasFixedSize
        // tells the recycler view its own size does not depend on its contents.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Requests a page only while the presenter reports another one, showing the adapter's
        // loading row first; the page and count arguments are not used.
        mRecyclerView.setOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount) {
                if (getPresenter2().hasNextPage()) {
                    adapter.setLoadingVisible(true);
                    getPresenter2().loadNextPage();
                }
            }
        });

        adapter = new CategorizableListAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void applyTheme(final Theme theme) {
        super.applyTheme(theme);
        // A null theme leaves the colors as they are; otherwise the toolbar, its back icon and the
        // progress spinner take the theme's colors.
        if (theme != null) {
            mToolBar.setTitleTextColor(theme.getPrimaryTextColor());
            mToolBar.setBackgroundColor(theme.getPrimaryColor());
            ThemeUtils.tintDrawable(mToolBar.getNavigationIcon(), theme.getPrimaryTextColor());
            mProgressBar.getIndeterminateDrawable().setColorFilter(
                    theme.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean result = true;

        // The toolbar's up arrow acts as back; other items go to the superclass.
        if (android.R.id.home == menuItem.getItemId()) {
            this.onBackPressed();
        } else {
            result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }

    public void onCategoryResponse(final CategoryResponse event) {
        showItems(event);
    }

    private void showItems(final CategoryResponse event) {
        // When the response has no categorized items, nothing is added and the progress bar stays
        // visible.
        if (event.getCategorized() == null || event.getCategorized().getItems() == null) {
            return;
        }

        adapter.addItems(event.getCategorized().getItems());
        mProgressBar.setVisibility(View.GONE);
    }
}
