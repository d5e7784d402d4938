/*
 * Lets the user browse the category tree on a TV screen: a category list on the left and a child
 * grid that shows the items of the focused category. onViewCreated installs the grid fragment,
 * shows the spinner and fetches the base categories. Clicking a category adds a CategoryItem to a
 * parent-linked chain, clears the list and loads that category's subcategories page by page; a
 * synthetic "Go Back" entry with id -1 returns one level up. Repository callbacks, click handlers
 * and two focus listeners share the fields currentItem, pageInfo, selectedCategory and the two
 * focus flags. The browse host is told about view creation and data readiness through
 * mainFragmentAdapter.
 */
package com.dorrator.video.ui.tv.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Category;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.CategoriesResponse;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.adapter.CategoryListAdapter;
import com.dorrator.video.ui.widget.EndlessListScrollListener;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fragment to display the categories.
 */
public class CategoriesFragment extends Fragment implements BrowseFragment.MainFragmentAdapterProvider,
        OnItemViewClickedListener, CategoryListAdapter.OnCategorySelectedListener {

    private static final String LOG_TAG = CategoriesFragment.class.getSimpleName();

    @BindView(R.id.content_container)
    ViewGroup mContentContainer;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.category_title)
    TextView mCategoryTitle;

    @BindView(R.id.category_list_view)
    ListView mCategoryListView;

    @BindView(R.id.categories_browse_frame)
    BrowseFrameLayout mBrowseFrameLayout;

    @BindView(R.id.category_items_container)
    ViewGroup mCategoryItemsPanel;

    @Inject
    UserManager userManager;

    @Inject
    IVDataRepository dataRepository;

    @Inject
    Tracker tracker;

    private CategoryListAdapter categoryListAdapter;
    private CategoryItemsVerticalGridFragment categoryItemsFragment;

    /**
     * Hands the browse host this fragment's adapter; getMainFragmentAdapter() returns this same instance every time.
     */
    private BrowseFragment.MainFragmentAdapter mainFragmentAdapter = new BrowseFragment.MainFragmentAdapter<>(this);

    /**
     * pageInfo holds the paging data of the last category response; loadCategory requests its next
     * page, or page 1 when it is null, so each navigation sets it to null before loading.
     */
    private PageInfo initialPageInfo = null, pageInfo = null;
    /**
     * The newest node of the navigation chain; a node with a null category stands for the base
     * level.
     */
    private CategoryItem currentItem = null;
    /**
     * The last category passed to onCategoryFocused; focusing the same id again does not reload
     * the grid.
     */
    private Category selectedCategory = null;

    /**
     * Set to true when focus moves into the items grid and to false when it goes back to the list;
     * the focus-search listener reads it to decide which way left and right go.
     */
    private boolean categoryListFocused = false;

    private boolean pendingFocusRequest = false; // Focus must be requested after the Categories request

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the tracker is used on the next line.
        IVApplication.getInstance().getComponent().injectCategoriesFragment(this);
        tracker.setScreenName("Categories");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_fragment_categories, container, false);
        ButterKnife.bind(this, view);
        // These listeners let the frame choose where D-pad focus lands when it crosses between the
        // list and the grid.
        mBrowseFrameLayout.setOnChildFocusListener(childFocusListener);
        mBrowseFrameLayout.setOnFocusSearchListener(focusSearchListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports only that the view exists; notifyDataReady is sent later, from the base
        // categories callback.
        getMainFragmentAdapter().getFragmentHost().notifyViewCreated(getMainFragmentAdapter());
        categoryItemsFragment = new CategoryItemsVerticalGridFragment();
        categoryItemsFragment.setNumColumns(1);
        // replace keeps exactly one items fragment in the container, even when the view is created
        // again.
        getChildFragmentManager().beginTransaction().replace(R.id.category_items_container, categoryItemsFragment).commit();

        // The adapter is set up before the request, because the callback fills
        // categoryListAdapter.
        setLoading(true);
        setupCategoryList();
        loadBaseCategories();
    }

    /**
     * Setup the category list and item click listeners
     */
    private void setupCategoryList() {
        categoryListAdapter = new CategoryListAdapter();
        categoryListAdapter.setOnCategorySelectedListener(this);

        mCategoryListView.setItemsCanFocus(true);
        mCategoryListView.setAdapter(categoryListAdapter);

        mCategoryListView.setOnScrollListener(new EndlessListScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Pages are loaded only inside a category that has paging data, a next page and
                // lastPage false; at the base level pageInfo is null, so scrolling loads nothing.
                // With nextPage 3 and lastPage false, this fetches page 3.
                if (currentItem != null && pageInfo != null && pageInfo.getNextPage() != null && pageInfo.getLastPage() != null && !pageInfo.getLastPage()) {
                    loadCategory(currentItem.getCategory());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public BrowseFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return mainFragmentAdapter;
    }

    /**
     * Request base categories
     */
    private void loadBaseCategories() {
        dataRepository.fetchBaseCategories(new IVDataRepository.CategoriesCallback() {
            @Override
            public void onCategoriesSuccess(CategoriesResponse response) {
                // Resets the chain to a root node whose category and parent are both null; the
                // base list gets no Go Back entry.
                currentItem = new CategoryItem(null, null);
                categoryListAdapter.setSelectedPosition(0);
                categoryListAdapter.setCategories(response.getCategories());

                setLoading(false);

                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
                // pendingFocusRequest is set when Go Back returns to the base level, so focus
                // moves back to the list once it is filled again.
                if (pendingFocusRequest) {
                    mCategoryListView.requestFocus();
                    pendingFocusRequest = false;
                }
                // Fills the grid with the first base category; pos is -1 because the call does not
                // come from a list focus event.
                onCategoryFocused(-1, categoryListAdapter.getCategory(0));
                categoryListFocused = false;
            }

            @Override
            public void onCategoriesError() {
                // On failure the spinner is still hidden and the host is still told the data is
                // ready, so both paths report back.
                setLoading(false);
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
            }
        });
    }

    /**
     * Request the next page of the given Category
     */
    private void loadCategory(final Category category) {
        // firstPage is fixed before the request so the callback knows the page; with pageInfo
        // null, page is 1, and with nextPage 2, page is 2 and no Go Back entry is added.
        final int page = pageInfo != null && pageInfo.getNextPage() != null ? pageInfo.getNextPage() : 1;
        final boolean firstPage = page == 1;
        dataRepository.fetchCategory(category.getId(), page, 20, new IVDataRepository.CategoryCallback() {
            @Override
            public void onCategorySuccess(CategoryResponse response) {
                if (firstPage) {
                    // On the first page Go Back is added before the results are appended, so it is
                    // list position 0; the error path adds it too, so an empty level can still be
                    // left.
                    addGoBackCategory();
                }
                // A null response or a response without a categorized part leaves pageInfo null,
                // which stops further paging.
                pageInfo = response == null || response.getCategorized() == null ? null : response.getCategorized().getPageInfo();

                if (response.getCategories() != null && !response.getCategories().isEmpty()) {

                    // On the first page, selection 0 points at the Go Back entry.
                    if (page == 1) categoryListAdapter.setSelectedPosition(0);

                    categoryListAdapter.addCategories(response.getCategories());

                    mCategoryListView.requestFocus();
                    categoryListFocused = false;
                }

                setLoading(false);
            }

            @Override
            public void onCategoryError() {
                if (firstPage) {
                    addGoBackCategory();
                }
                setLoading(false);
            }
        });
    }

    private void addGoBackCategory() {
        Category gobackCategory = new Category();
        gobackCategory.setId(-1);
        gobackCategory.setName("Go Back");

        ArrayList<Category> categories = new ArrayList<>();
        categories.add(gobackCategory);

        // Add back button
        categoryListAdapter.addCategories(categories);
    }

    /**
     * The spinner and the content are shown one at a time, never both.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mContentContainer.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mContentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the details screen of a clicked product or media item
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Items of any other type are ignored.
        if (item instanceof Product) {
            openProductDetails(itemViewHolder.view.getContext(), (Product) item);
        } else if (item instanceof Media) {
            openMediaDetails(itemViewHolder.view.getContext(), (Media) item, null);
        }
    }

    private void openProductDetails(Context context, Product product) {
        Intent productIntent = new Intent(context, TVProductDetailsActivity.class);
        productIntent.putExtra("extra_product_id", product.getProductId());
        context.startActivity(productIntent);
    }

    /**
     * productId is optional; the only caller passes null, so only the media id is sent.
     */
    private void openMediaDetails(Context context, Media media, Long productId) {
        Intent detailIntent = new Intent(context, TVMediaDetailsActivity.class);
        detailIntent.putExtra("extra_media_id", media.getResourceId());
        if (productId != null) {
            detailIntent.putExtra("extra_product_id", productId.intValue());
        }
        context.startActivity(detailIntent);
    }

    @Override
    public void onCategoryClicked(int pos, Category category) {
        // Id -1 marks the Go Back entry built in addGoBackCategory.
        if (category != null && category.getId() == -1) {
            // CategoryItem was a "go back" action one level
            if (currentItem.getParent() != null) {

                // If listing is base categories (parent has no category), reload
                if (currentItem.getParent().getCategory() == null) {
                    // The parent is the root, so state is reset and the base categories are
                    // fetched again; pendingFocusRequest makes the callback refocus the list,
                    // which sets currentItem to a new root again.
                    selectedCategory = null;
                    mCategoryTitle.setText(getString(R.string.tab_categories));
                    pageInfo = null;
                    categoryListAdapter.setCategories(new ArrayList<Category>());
                    pendingFocusRequest = true;
                    loadBaseCategories();
                    currentItem = new CategoryItem(null, null);
                } else {
                    // Moves up one level: the parent becomes current, its name becomes the title,
                    // its list is reloaded from page 1, and the grid shows the parent's own items.
                    selectedCategory = null;
                    currentItem = currentItem.getParent();
                    mCategoryTitle.setText(currentItem.getCategory().getName());
                    pageInfo = null;
                    categoryListAdapter.setCategories(new ArrayList<Category>());
                    loadCategory(currentItem.getCategory());
                    onCategoryFocused(-1, currentItem.getCategory());
                }
                mCategoryListView.requestFocus();
                categoryListFocused = false;
            } else {
                // With no parent level left, the click is handed to the activity as a back press.
                getActivity().onBackPressed();
            }
        } else {
            // Adds a node for the clicked category; for root → Sports → Football, Go Back from
            // Football returns to Sports and reloads its list.
            currentItem = new CategoryItem(category, currentItem);
            selectedCategory = null;
            mCategoryTitle.setText(category.getName());
            pageInfo = null;
            categoryListAdapter.setCategories(new ArrayList<Category>());
            loadCategory(category);
        }
    }

    @Override
    public void onCategoryFocused(int pos, Category category) {
        // The grid reloads only when the focused id differs from the last one; focusing Go Back
        // shows the items of the current level's category.
        if (selectedCategory == null || selectedCategory.getId() != category.getId()) {
            selectedCategory = category;
            if (selectedCategory != null && selectedCategory.getId() == -1) {
                categoryItemsFragment.setCategory(currentItem.getCategory());
            } else {
                categoryItemsFragment.setCategory(category);
            }
        }
    }

    private BrowseFrameLayout.OnFocusSearchListener focusSearchListener = new BrowseFrameLayout.OnFocusSearchListener() {
        @Override
        public View onFocusSearch(View focused, int direction) {
            View newFocus = null;
            // Moving left out of the grid goes back to the list, scrolled to the position the
            // adapter remembered.
            if (categoryListFocused && direction == View.FOCUS_LEFT && mCategoryListView != null) {
                categoryListFocused = false;
                mCategoryListView.smoothScrollToPosition(categoryListAdapter.getRememberedPosition());
                newFocus = mCategoryListView;
            } else if (!categoryListFocused && direction == View.FOCUS_RIGHT && categoryItemsFragment != null && categoryItemsFragment.getView() != null) {
                if (categoryItemsFragment.getItemCount() > 0) {
                    categoryListFocused = true;
                    newFocus = categoryItemsFragment.getView();
                } else {
                    categoryListFocused = false;
                    if (mCategoryListView != null && categoryListAdapter != null) {
                        mCategoryListView.smoothScrollToPosition(categoryListAdapter.getRememberedPosition());
                    }
                    newFocus = mCategoryListView;
                }
            }
            return newFocus;
        }
    };

    private final BrowseFrameLayout.OnChildFocusListener childFocusListener = new BrowseFrameLayout.OnChildFocusListener() {
        @Override
        public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
            // Once the child fragment manager is destroyed, the request is consumed without moving
            // focus.
            if (getChildFragmentManager().isDestroyed()) {
                return true;
            }

            boolean consume = true;
            int index = categoryListAdapter.getRememberedPosition();
            // Tries the list first and then the grid; returns false when neither takes focus.
            if (mCategoryListView != null && mCategoryListView.requestFocus(direction, previouslyFocusedRect)) {
                categoryListFocused = false;
            } else if (categoryItemsFragment != null && categoryItemsFragment.getView() != null && categoryItemsFragment.getView().requestFocus(direction, previouslyFocusedRect)) {
                if (categoryItemsFragment.getItemCount() > 0) {
                    categoryListFocused = true;
                } else {
                    categoryListFocused = false;
                }
            } else {
                consume = false;
            }
            return consume;
        }

        @Override
        public void onRequestChildFocus(View view, View view1) {
            if (getChildFragmentManager().isDestroyed()) {
                return;
            }
        }
    };

    /**
     * Holds a Category and a pointer to a parent CategoryItem to keep track of the navigation tree
     */
    private class CategoryItem {

        /**
         * Null only for the root node.
         */
        private Category category;
        /**
         * Null for the root node; each Go Back follows one parent link.
         */
        private CategoryItem parent;

        public CategoryItem(Category category, CategoryItem parent) {
            this.category = category;
            this.parent = parent;
        }

        public Category getCategory() {
            return category;
        }

        public CategoryItem getParent() {
            return parent;
        }

    }
}
