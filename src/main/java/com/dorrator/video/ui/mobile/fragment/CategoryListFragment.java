/*
 * Shows one level of the category tree, either the base categories or the subcategories of one
 * category, in a RecyclerView with an optional view-all button. newInstance puts the category, if
 * any, into the arguments. onViewCreated reads it or restores saved state, then either redisplays
 * a saved list or fetches from the repository. Taps are posted as CategorySelectedEvent for the
 * host screen, a fetched category without children is posted as CategoryHasNoChildrenEvent, and
 * view-all opens CategorizableListActivity directly.
 */
package com.dorrator.video.ui.mobile.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.championship.video.R;
import com.dorrator.data.model.Category;
import com.dorrator.data.model.Config;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.CategoriesResponse;
import com.dorrator.data.model.response.CategorizedResponse;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.events.CategoryHasNoChildrenEvent;
import com.dorrator.video.events.CategorySelectedEvent;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.CategorizableListActivity;
import com.dorrator.video.ui.mobile.adapter.CategoryListAdapter;
import com.dorrator.video.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CategoryListFragment extends Fragment
        implements CategoryListAdapter.OnCategoryClickListener {
    private static final String TAG = CategoryListFragment.class.getSimpleName();

    @Inject IVDataRepository dataRepository;
    @Inject UserManager userManager;
    @Inject EventBus eventBus;

    @BindView(R.id.category_list_container) ViewGroup mListContainer;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.btn_view_all) Button mViewAllButton;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    /**
     * A null category leaves the arguments empty, and onViewCreated reads that as the root level.
     * Arguments are set even when empty, because onViewCreated reads them without a null check.
     */
    public static CategoryListFragment newInstance(Category category) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        if (category != null) {
            args.putParcelable("extra_category", category);
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Taken from the arguments or saved state, then replaced by a copy built from the fetch
     * response. It is also the category that view-all opens.
     */
    private Category category;
    private boolean isRoot = false;
    /**
     * Becomes true once the categorized content reports more than zero items, and is never set
     * back to false.
     */
    private boolean hasCategorizableContent = false;
    /**
     * currentPage and pageSize are the paging arguments for fetchCategory. Only currentPage is
     * saved, and pageSize stays fixed.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    /**
     * The last list shown, kept so it can be saved and displayed again without a new fetch.
     */
    private List<Category> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before applyTheme, which reads userManager, and binding has to
        // come before it as well, because it colours bound views.
        IVApplication.get(view.getContext()).getComponent().injectCategoryListFragment(this);

        ButterKnife.bind(this, view);
        applyTheme();

        // Saved state takes priority over the arguments, because by then the category may be the
        // copy built from a response.
        if (savedInstanceState != null) {
            category = savedInstanceState.getParcelable(
                    "saved_instance_category");
            isRoot = savedInstanceState.getBoolean("saved_instance_is_root");
            currentPage = savedInstanceState.getInt("saved_instance_current_page");
            hasCategorizableContent =
                    savedInstanceState.getBoolean("saved_instance_has_categorizable_content");
            if (savedInstanceState.containsKey("saved_instance_category_list")) {
                categories = savedInstanceState.getParcelableArrayList(
                        "saved_instance_category_list");
            }
        } else {
            Bundle args = getArguments();
            if (args.containsKey("extra_category")) {
                category = args.getParcelable("extra_category");
            }
        }

        // A saved non-empty list is shown straight away with no request, while an empty or missing
        // list leads to a fresh fetch. isRoot then depends on whether a category is known: null
        // means the base categories.
        if (categories != null && categories.size() > 0) {
            setLoading(false);
            displayCategories(categories);
        } else {
            setLoading(true);
            if (category == null) {
                isRoot = true;
                loadBaseCategories();
            } else {
                isRoot = false;
                loadCategory(category);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("saved_instance_category", category);
        outState.putBoolean("saved_instance_is_root", isRoot);
        outState.putInt("saved_instance_current_page", currentPage);
        outState.putBoolean("saved_instance_has_categorizable_content",
                hasCategorizableContent);
        if (categories != null) {
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            outState.putParcelableArrayList("saved_instance_category_list",
                    new ArrayList<>(categories));
        }
    }

    private void loadBaseCategories() {
        // Base categories carry no categorized content, so null is passed and the view-all flag
        // keeps its value.
        dataRepository.fetchBaseCategories(new IVDataRepository.CategoriesCallback() {
            @Override
            public void onCategoriesSuccess(CategoriesResponse response) {
                showCategories(response.getCategories(), null);
                setLoading(false);
            }

            @Override
            public void onCategoriesError() {
                setLoading(false);
            }
        });
    }

    private void loadCategory(final Category category) {
        // Requests page currentPage of size pageSize, which is 1 and 20 unless restored.
        dataRepository.fetchCategory(category.getId(), currentPage, pageSize,
                new IVDataRepository.CategoryCallback() {
                    @Override
                    public void onCategorySuccess(CategoryResponse response) {
                        // Back may have taken this page away while it loaded.
                        if (!isAdded()) {
                            return;
                        }
                        // If the child list is null or empty, the category goes to the host
                        // through the event bus instead of an empty page being shown.
                        if (response.getCategories() == null
                                || response.getCategories().isEmpty()) {
                            postNoChildrenEvent();
                        } else {
                            // The shown category is rebuilt from the response's id, name, path and
                            // resource URL, so the view-all label and later saves use the server's
                            // values.
                            CategoryListFragment.this.category = new Category();
                            CategoryListFragment.this.category.setId(response.getId());
                            CategoryListFragment.this.category.setName(response.getName());
                            CategoryListFragment.this.category.setPath(response.getPath());
                            CategoryListFragment.this.category.setResourceUrl(response.getResourceUrl());

                            showCategories(response.getCategories(),
                                    response.getCategorized());
                            setLoading(false);
                        }
                    }

                    @Override
                    public void onCategoryError() {
                        setLoading(false);
                    }
                });
    }

    private void applyTheme() {
        Config config = userManager.getConfig();
        mProgressBar.getIndeterminateDrawable().setColorFilter(config.getTheme().getPrimaryColor(),
                PorterDuff.Mode.SRC_IN);
        mViewAllButton.setBackgroundColor(config.getTheme().getSecondaryColor());
    }

    private void showCategories(List<Category> categories, CategorizedResponse content) {
        // Example: a totalItems of 12 sets the flag, so the button appears. A totalItems of 0, or
        // missing page info, leaves the flag as it was.
        if (content != null && content.getPageInfo() != null) {
            if (content.getPageInfo().getTotalItems() > 0) {
                hasCategorizableContent = true;
            }
        }

        displayCategories(categories);
    }

    private void displayCategories(List<Category> categories) {
        // Each call creates a new layout manager and adapter over the given list. The button label
        // needs the category's name. The flag is set only by loadCategory, or restored along with
        // the category.
        this.categories = categories;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(),
                R.drawable.category_list_divider));

        mRecyclerView.setAdapter(new CategoryListAdapter(categories, this));
        if (hasCategorizableContent) {
            mViewAllButton.setText(getString(R.string.text_view_all_category,
                    category.getName()));
            mViewAllButton.setVisibility(View.VISIBLE);
        } else {
            mViewAllButton.setVisibility(View.GONE);
        }
    }

    private void setLoading(boolean isLoading) {
        // Shows exactly one of the spinner and the list container.
        mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mListContainer.setVisibility(!isLoading
                ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_view_all)
    public void onViewAllClicked(View view) {
        // Passing null selects the view-all branch of onCategoryClick.
        onCategoryClick((Category) null);
    }

    @Override
    public void onCategoryClick(Category category) {
        // A real category is posted to the bus, and the host fetches it and pushes a new page;
        // this fragment does not navigate on its own.
        if (category != null) {
            eventBus.post(new CategorySelectedEvent(category));
        } else {
            // No category given ("view all"): open the list for the current category
            Intent intent = new Intent(getActivity(), CategorizableListActivity.class);
            intent.putExtra("extra_category_id", this.category.getId());
            intent.putExtra("extra_category_name",
                    this.category.getName());
            startActivity(intent);
        }
    }

    public void postNoChildrenEvent() {
        // Posts the current category field. On this path it is still the one from the arguments or
        // saved state, because loadCategory replaces it only when children exist.
        eventBus.post(new CategoryHasNoChildrenEvent(category));
    }
}
