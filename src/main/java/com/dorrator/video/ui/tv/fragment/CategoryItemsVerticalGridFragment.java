/*
 * Shows the items of one category in a Leanback vertical grid and opens a details screen when an
 * item is clicked. The host calls setCategory, which clears the grid, cancels any request still in
 * flight and asks the data repository for the category. The success callback fills the shared
 * adapter and, when more pages exist, appends a view-all card. The adapter and grid presenter are
 * built in onCreate, so setNumColumns only takes effect if called before it, and setCategory only
 * works after it.
 */
package com.dorrator.video.ui.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.championship.video.R;
import com.dorrator.data.model.Category;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVUserCollectionsGridActivity;
import com.dorrator.video.ui.tv.fragment.presenter.MainCardPresenter;

import javax.inject.Inject;

import retrofit2.Call;

public class CategoryItemsVerticalGridFragment extends VerticalGridFragment implements OnItemViewClickedListener {
    private static final String TAG = CategoryItemsVerticalGridFragment.class.getSimpleName();
    /**
     * Shared by onCreate, the fetch callback and getItemCount; null until onCreate runs.
     */
    private ArrayObjectAdapter adapter;
    /**
     * Read once in onCreate, when the grid presenter is built; changing it later does not alter an
     * existing grid.
     */
    private int numColumns = 1;
    @Inject
    UserManager userManager;
    @Inject
    IVDataRepository dataRepository;
    /**
     * The request in flight, kept so a newer load can cancel it; reset to null when a matching
     * response or an error arrives.
     */
    private Call<CategoryResponse> call = null;
    /**
     * Category currently shown; loadCategory and the view-all click both read it, so it must be
     * set before either runs.
     */
    private Category category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before userManager is read below, or getConfig() fails on a null
        // field.
        IVApplication.getInstance().getComponent().injectCategoryItemsVerticalGridFragment(this);
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter();
        gridPresenter.setNumberOfColumns(numColumns);
        setGridPresenter(gridPresenter);
        // Each card is drawn by MainCardPresenter using the user's configuration.
        adapter = new ArrayObjectAdapter(new MainCardPresenter(userManager.getConfig()));
        setAdapter(adapter);
        // This fragment is its own click listener, see onItemClicked.
        gridPresenter.setOnItemViewClickedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns off child layout animation on the grid, when the layout has one under this id.
        VerticalGridView gridView = (VerticalGridView) view.findViewById(R.id.browse_grid);
        if (gridView != null) {
            gridView.setAnimateChildLayout(false);
        }
    }

    /**
     * Needs onCreate to have run, because adapter is used at once; a null category fails inside
     * loadCategory when its id is read.
     */
    public void setCategory(Category category) {
        this.category = category;
        this.adapter.clear();
        loadCategory();
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    private void loadCategory() {
        // Cancelling the previous call keeps an earlier, slower request from running on after the
        // category changed.
        if (call != null) {
            call.cancel();
            call = null;
        }
        // Scrolls back to the top so the new category starts at its first item.
        if (getView() != null) {
            getView().scrollTo(0, 0);
        }
        adapter.clear();
        // The parameter named category in the callback shadows the field, which is why the field
        // is read through the qualified outer reference.
        call = dataRepository.fetchCategory(category.getId(), 1, 10, new IVDataRepository.CategoryCallback() {
            @Override
            public void onCategorySuccess(CategoryResponse category) {
                // Ignore responses for a category that is no longer shown
                if (category.getId() == CategoryItemsVerticalGridFragment.this.category.getId()) {
                    CategoryItemsVerticalGridFragment.this.adapter.clear();
                    if (category.getCategorized() != null && category.getCategorized().getItems() != null) {
                        CategoryItemsVerticalGridFragment.this.adapter.addAll(0, category.getCategorized().getItems());
                    }
                    // A view-all card goes last only when the page has items and its page info
                    // says it is not the last page; for example, ten items with getLastPage false
                    // give eleven entries, with the card at index 10.
                    if (category.getCategorized() != null && category.getCategorized().getItems() != null &&
                            category.getCategorized().getItems().size() > 0 && category.getCategorized().getPageInfo() != null &&
                            !category.getCategorized().getPageInfo().getLastPage()) {
                        CategoryItemsVerticalGridFragment.this.adapter.add(CategoryItemsVerticalGridFragment.this.adapter.size(), new MainCardPresenter.ViewAllItem());
                    }
                    // Cleared only when the response matched; a stale response leaves the field
                    // pointing at the current request.
                    CategoryItemsVerticalGridFragment.this.call = null;
                }
            }
            @Override
            public void onCategoryError() {
                // The grid keeps what it held, which after loadCategory is empty.
                CategoryItemsVerticalGridFragment.this.call = null;
            }
        });
    }

    /**
     * Opens media details by resource id, product details by product id, or, for the view-all
     * card, the collections grid with the current category's id and name; any other item type is
     * ignored.
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        final Context context = itemViewHolder.view.getContext();
        if (item instanceof Media) {
            Media media = (Media) item;
            Intent i = new Intent(context, TVMediaDetailsActivity.class);
            i.putExtra("extra_media_id", media.getResourceId());
            context.startActivity(i);
        } else if (item instanceof Product) {
            Product product = (Product) item;
            Intent i = new Intent(context, TVProductDetailsActivity.class);
            i.putExtra("extra_product_id", product.getProductId());
            context.startActivity(i);
        } else if (item instanceof MainCardPresenter.ViewAllItem) {
            Intent intent = new Intent(context, TVUserCollectionsGridActivity.class);
            intent.putExtra("extra_view_type", 3);
            intent.putExtra("extra_category_id", category.getId());
            intent.putExtra("extra_category_title", category.getName());
            context.startActivity(intent);
        }
    }

    /**
     * Returns 0 before onCreate creates the adapter; the count includes the view-all card when
     * present.
     */
    public int getItemCount() {
        return adapter != null ? adapter.size() : 0;
    }

}
