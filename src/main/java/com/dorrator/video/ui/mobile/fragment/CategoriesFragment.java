/*
 * Hosts category browsing as a breadcrumb of nested list pages, and swaps between that content and
 * an offline view as connectivity changes. Injected services and bound views are set up in
 * onViewCreated, and the root page is pushed onto the breadcrumb right away. While started, the
 * fragment listens on the event bus. A selected category is fetched and either pushed as a new
 * breadcrumb page or, when it has no subcategories or the fetch fails, opened in
 * CategorizableListActivity. Clear events, and connectivity returning after an offline spell,
 * rebuild the breadcrumb from the root.
 */
package com.dorrator.video.ui.mobile.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Theme;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.events.CategoryHasNoChildrenEvent;
import com.dorrator.video.events.CategorySelectedEvent;
import com.dorrator.video.events.ClearCategoriesEvent;
import com.dorrator.video.events.NetworkConnectivityEvent;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.CategorizableListActivity;
import com.dorrator.video.ui.widget.BreadcrumbView;
import com.dorrator.video.ui.widget.OfflineView;
import com.dorrator.video.utils.NetworkUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoriesFragment extends Fragment {
    private static final String TAG = CategoriesFragment.class.getSimpleName();

    /**
     * Filled by injection in onViewCreated, and none of these may be used before it runs.
     */
    @Inject UserManager userManager;
    @Inject EventBus eventBus;
    @Inject IVDataRepository dataRepository;

    @BindView(R.id.content_container) ViewGroup mContentContainer;
    @BindView(R.id.category_list_container) ViewGroup mCategoryListContainer;
    @BindView(R.id.offline_view) OfflineView mOfflineView;
    @BindView(R.id.breadcrumb_view) BreadcrumbView mBreadcrumbView;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before applyTheme, which reads the config from userManager.
        // Binding has to come before it too, because applyTheme paints the bound breadcrumb and
        // progress bar.
        IVApplication.get(view.getContext()).getComponent().injectCategoriesFragment(this);
        ButterKnife.bind(this, view);
        applyTheme();
        showRootCategories();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The connection state is checked here and again on every resume, so coming back to the
        // screen after the network changed updates which view is shown.
        refreshConnectionState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConnectionState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events reach this fragment only between onStart and onStop, so a selection posted while
        // the fragment is stopped is not delivered here.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    private void showRootCategories() {
        // A null category makes the list page load the base categories instead of one category's
        // children.
        CategoryListFragment rootCategoriesFragment =
                CategoryListFragment.newInstance(null);
        // This runs on first show and after every clear(), and each time it starts a one-item
        // breadcrumb labelled Categories, with pages placed in category_list_container through the
        // child fragment manager.
        mBreadcrumbView.setFragmentContainer(R.id.category_list_container, getChildFragmentManager());
        mBreadcrumbView.addItem(new BreadcrumbView.NavigationItem("Categories",
                rootCategoriesFragment));
    }

    /**
     * Colours come from the theme in the user's config, and the breadcrumb indicator uses the
     * semi-transparent text colour.
     */
    private void applyTheme() {
        Theme theme = userManager.getConfig().getTheme();
        mBreadcrumbView.setBackgroundColor(theme.getPrimaryColor());
        mBreadcrumbView.setTextColor(theme.getPrimaryTextColor());
        mBreadcrumbView.setIndicatorColor(theme.getPrimaryTextColorSemiTransparent());

        // SRC_IN tints the spinner drawable with the primary colour while keeping its shape.
        mProgressBar.getIndeterminateDrawable().setColorFilter(theme.getPrimaryColor(),
                PorterDuff.Mode.SRC_IN);
    }


    /**
     * Reached when a list page posts CategorySelectedEvent. Only the first page of 20 items is
     * requested, to learn whether the category has subcategories. The pushed CategoryListFragment
     * fetches the category again itself when its view is created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategorySelected(final CategorySelectedEvent event) {
        // The list container stays hidden until the outcome is known, so no other category can be
        // tapped in the meantime.
        setLoading(true);
        dataRepository.fetchCategory(event.category.getId(), 1, 20,
                new IVDataRepository.CategoryCallback() {
                    @Override
                    public void onCategorySuccess(CategoryResponse response) {
                        // The user may have left the screen while the page loaded.
                        if (!isAdded()) {
                            return;
                        }
                        if (response.getCategories() != null
                                && !response.getCategories().isEmpty()) {
                            CategoryListFragment categoryListFragment =
                                    CategoryListFragment.newInstance(event.category);
                            // The new page is labelled with the category name and shown in the
                            // container that showRootCategories set up.
                            mBreadcrumbView.addItem(new BreadcrumbView.NavigationItem(event.category.getName(),
                                            categoryListFragment),
                                    true);
                        } else {
                            // When there are no subcategories, the categorized list for this
                            // category opens straight away. The handler is called directly instead
                            // of posting an event.
                            onCategoryHasNoChildren(new CategoryHasNoChildrenEvent(event.category));
                        }
                        // new Handler() uses the looper of the thread that runs this callback. The
                        // list is shown again half a second after the outcome.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setLoading(false);
                            }
                        }, 500);
                    }

                    @Override
                    public void onCategoryError() {
                        if (!isAdded()) {
                            return;
                        }
                        // A failed fetch is handled like a leaf category, so the user still lands
                        // on its list. Here the list is shown again with no delay.
                        onCategoryHasNoChildren(new CategoryHasNoChildrenEvent(event.category));
                        setLoading(false);
                    }
                });
    }

    /**
     * CategoryListFragment also posts this event when a category it loaded has no subcategories.
     * The handler starts CategorizableListActivity with the category's id and name, under the same
     * extra keys that the view-all button uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryHasNoChildren(CategoryHasNoChildrenEvent event) {
        // navigate to categorized list
        Intent intent = new Intent(getActivity(), CategorizableListActivity.class);
        intent.putExtra("extra_category_id", event.category.getId());
        intent.putExtra("extra_category_name",
                event.category.getName());

        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCategories(ClearCategoriesEvent event) {
        // Resets the breadcrumb to the single root page.
        mBreadcrumbView.clear();
        showRootCategories();
    }

    /**
     * The spinner and the list container are shown in turn, never both at once.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mCategoryListContainer.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mCategoryListContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When online, the breadcrumb is rebuilt from the root only if the content is hidden, which is
     * how this method leaves it while offline. If the content is already visible, the current
     * breadcrumb is kept. For example, going offline and then getting a connectivity event once
     * connected clears the breadcrumb and shows the root again.
     */
    private void refreshConnectionState() {
        if (NetworkUtils.isConnected(getContext())) {
            if (mContentContainer.getVisibility() == View.GONE) {
                mBreadcrumbView.clear();
                showRootCategories();
            }

            mContentContainer.setVisibility(View.VISIBLE);
            mOfflineView.setVisibility(View.GONE);
        } else {
            mContentContainer.setVisibility(View.GONE);
            mOfflineView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectivityChanged(NetworkConnectivityEvent event) {
        // The event's own contents are not used; the current state is read again each time.
        refreshConnectionState();
    }
}
