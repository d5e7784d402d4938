/*
 * Drives a RecyclerView search screen. The screen stacks an optional search field, a products
 * section, a media section and a trailing loading or no-results row. A category grid takes over
 * when categories are enabled and no results apply. computeItemCount totals the rows and records
 * where each section's header and first item sit. getItemViewType reaches it through getItemCount,
 * so positions are recomputed on every lookup. onBindViewHolder and getItemId map positions back
 * to list indexes through those offsets. Clicks open detail, player or list screens or post
 * category events. A database observer rebinds all rows when Favorite or RecentlyViewed rows
 * change.
 */
package com.dorrator.video.ui.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Category;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.events.CategorySelectedEvent;
import com.dorrator.video.events.ClearCategoriesEvent;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity;
import com.dorrator.video.ui.mobile.activity.UserSpecificListActivity;
import com.dorrator.video.ui.widget.FullWidthImageListCardView;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.ui.widget.SearchFieldView;
import com.dorrator.video.ui.widget.SectionHeaderView;
import com.dorrator.video.utils.CardUtils;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Stable ids are on, so getItemId has to give each row a consistent id. The three listener
 * interfaces let the adapter handle card clicks, header more-button clicks and database change
 * callbacks itself.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListCardView.OnCardViewClickedListener, SectionHeaderView.OnMoreButtonClickedListener, FlowContentObserver.OnModelStateChangedListener {
    private static final String TAG = SearchAdapter.class.getSimpleName();

    /**
     * Row counts used when sizing sections: the placeholder shown when categories are on but none
     * exist, the search field at position 0, and the header row that carries a section's more
     * button.
     */
    private static final int NO_CATEGORY_ROW_COUNT = 1;
    private static final int SEARCH_FIELD_ROW_COUNT = 1;
    private static final int SHOW_MORE_BUTTON_ROW_COUNT = 1;

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder,
     * onBindViewHolder and getItemId. VIEW_LOADING is also the fallback for any position no other
     * rule claims.
     */
    private static final int VIEW_LOADING = 0;
    private static final int VIEW_SEARCH_FIELD = 1;
    private static final int VIEW_SECTION_HEADER = 2;
    private static final int VIEW_MEDIA_ITEM = 3;
    private static final int VIEW_PRODUCT_ITEM = 4;
    private static final int VIEW_NO_RESULT = 5;
    private static final int VIEW_CATEGORY_GRID = 6;
    private static final int VIEW_NO_CATEGORY = 7;

    /**
     * Set by the component injection call in the constructor, so they are available before the
     * first bind.
     */
    @Inject UserManager userManager;
    @Inject EventBus eventBus;
    @Inject Tracker tracker;

    /**
     * The setters may replace these lists with null; the count helpers and getItemViewType treat
     * null as empty.
     */
    private List<Media> mediaList;
    private List<Product> productList;
    private List<Category> categoryList;

    /**
     * Paging state per section; a null value or a last page hides that section's more button.
     */
    private PageInfo mediaPageInfo;
    private PageInfo productPageInfo;

    /**
     * Written by computeItemCount: the header row and first item row of each section. Each is -1
     * when the section is not shown, and headers are also -1 when headers are off.
     */
    private int productHeaderPosition = -1;
    private int mediaHeaderPosition = -1;

    private int productStartPosition = -1;
    private int mediaStartPosition = -1;

    /**
     * showingCategories has no setter; computeItemCount derives it from categoriesEnabled,
     * showLoading, the query and the row count so far.
     */
    private boolean hasSearchField = true;
    private boolean showLoading;
    private boolean categoriesEnabled;
    private boolean showSectionHeaders = true;
    private boolean showingCategories;

    private boolean showNoResults;

    /**
     * Handed to the search field on bind and on attach; release sets it to null.
     */
    private SearchFieldView.OnSearchListener onSearchListener;
    private String searchQuery = "";
    /**
     * Watches the Favorite and RecentlyViewed tables while the adapter is attached to a
     * RecyclerView. Its Handler on the main looper delivers change callbacks on the UI thread,
     * where notifyDataSetChanged may run.
     */
    private FlowContentObserver contentObserver;

    public SearchAdapter(Context context, SearchFieldView.OnSearchListener onSearchListener) {
        mediaList = new ArrayList<>();
        productList = new ArrayList<>();
        categoryList = new ArrayList<>();

        showLoading = false;
        categoriesEnabled = false;
        showSectionHeaders = true;
        showNoResults = false;
        showingCategories = false;
        searchQuery = "";

        this.onSearchListener = onSearchListener;

        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));

        // The context is used only to reach the application component here; injecting now makes
        // userManager, eventBus and tracker ready before any binding.
        IVApplication.get(context).getComponent().injectSearchAdapter(this);

        // Ids come from getItemId: fixed negative values for single rows, model ids for media,
        // products and categories.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown type, but getItemViewType only returns the eight constants
        // handled below.
        RecyclerView.ViewHolder viewHolder = null;

        if (VIEW_SEARCH_FIELD == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_search_view, parent, false);
            viewHolder = new SearchFieldViewHolder(view);
        } else if (VIEW_LOADING == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_view_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        } else if (VIEW_SECTION_HEADER == viewType) {
            // Section headers and cards are built in code rather than inflated, and each reports
            // its clicks back to this adapter.
            SectionHeaderView view = new SectionHeaderView(parent.getContext());
            view.setMoreButtonClickListener(this);
            viewHolder = new SectionHeaderHolder(view);
        } else if (VIEW_MEDIA_ITEM == viewType) {
            FullWidthImageListCardView view = new FullWidthImageListCardView(parent.getContext());
            view.setCardViewClickListener(this);
            viewHolder = new MediaItemHolder(view);
        } else if (VIEW_PRODUCT_ITEM == viewType) {
            FullWidthImageListCardView view = new FullWidthImageListCardView(parent.getContext());
            view.setCardViewClickListener(this);
            viewHolder = new ProductItemHolder(view);
        } else if (VIEW_NO_RESULT == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_no_results, parent, false);
            viewHolder = new NoResultsHolder(view);
        } else if (VIEW_CATEGORY_GRID == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_category, parent, false);
            viewHolder = new CategoryHolder(view);
        } else if (VIEW_NO_CATEGORY == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_categories, parent, false);
            viewHolder = new NoCategoriesHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-deriving the type from the position also refreshes the cached section offsets used
        // below.
        final int viewType = getItemViewType(position);
        Context context = holder.itemView.getContext();

        if (VIEW_SEARCH_FIELD == viewType) {
            ((SearchFieldViewHolder) holder).searchView.setTheme(userManager.getConfig().getTheme());
            ((SearchFieldViewHolder) holder).searchView.setText(searchQuery);
            ((SearchFieldViewHolder) holder).searchView.setOnSearchListener(onSearchListener);
        } else if (VIEW_SECTION_HEADER == viewType) {
            // The cached positions tell the two headers apart. The tag set here is what
            // onMoreButtonClicked reads to choose which list to open.
            if (position == mediaHeaderPosition) {
                // The more button appears only when another page exists, that is, a non-null
                // PageInfo whose getLastPage is false.
                if (mediaPageInfo == null || mediaPageInfo.getLastPage()) {
                    ((SectionHeaderHolder) holder).headerView.setMoreButtonVisible(false);
                } else {
                    ((SectionHeaderHolder) holder).headerView.setMoreButtonVisible(true);
                }
                ((SectionHeaderHolder) holder).headerView.setTitle(context.getString(R.string.text_media));
                ((SectionHeaderHolder) holder).headerView.setTag("media");
            } else if (position == productHeaderPosition) {
                if (productPageInfo == null || productPageInfo.getLastPage()) {
                    ((SectionHeaderHolder) holder).headerView.setMoreButtonVisible(false);
                } else {
                    ((SectionHeaderHolder) holder).headerView.setMoreButtonVisible(true);
                }
                ((SectionHeaderHolder) holder).headerView.setTitle(context.getString(R.string.text_products));
                ((SectionHeaderHolder) holder).headerView.setTag("products");
            }
        } else if (VIEW_MEDIA_ITEM == viewType) {
            MediaItemHolder mediaItemHolder = (MediaItemHolder) holder;
            // Example: with the search field, headers on and two products, the media header is at
            // 4 and media start at 5, so position 6 gives index 1.
            int index = position - mediaStartPosition;

            if (index >= 0 && index < mediaList.size()) {
                mediaItemHolder.cardView.setTheme(userManager.getConfig().getTheme());
                mediaItemHolder.cardView.setMedia(mediaList.get(index));
            } else {
                // A position outside mediaList is hidden rather than bound.
                mediaItemHolder.itemView.setVisibility(View.GONE);
            }
        } else if (VIEW_PRODUCT_ITEM == viewType) {
            ProductItemHolder productItemHolder = (ProductItemHolder) holder;
            int index = position - productStartPosition;

            if (index >= 0 && index < productList.size()) {
                productItemHolder.cardView.setTheme(userManager.getConfig().getTheme());
                productItemHolder.cardView.setProduct(productList.get(index));
            } else {
                productItemHolder.itemView.setVisibility(View.GONE);
            }

        } else if (VIEW_LOADING == viewType) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            Theme theme = userManager.getConfig().getTheme();

            // SRC_IN replaces the spinner's own colour with the theme's primary colour while
            // keeping its shape.
            loadingViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
        } else if (VIEW_CATEGORY_GRID == viewType) {
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            // Category rows start right after the search field, so that row is subtracted to get
            // the list index: position 3 maps to categoryList index 2.
            if (hasSearchField) {
                position -= SEARCH_FIELD_ROW_COUNT;
            }
            Category category = categoryList != null ? categoryList.get(position) : null;

            if (category != null) {
                categoryHolder.titleView.setText(category.getName());
            }
            // Captured as final for the listener. A new listener is set on every bind, so a
            // recycled card reports the category it now shows.
            final Category clickedCategory = category;
            categoryHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickedCategory != null) {
                        // Logs a screen view for the tap. It then posts ClearCategoriesEvent
                        // before CategorySelectedEvent, in that order.
                        tracker.setScreenName("Search - Category card");
                        tracker.send(new HitBuilders.ScreenViewBuilder().build());
                        eventBus.post(new ClearCategoriesEvent());
                        eventBus.post(new CategorySelectedEvent(clickedCategory));
                    }
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // The search listener is detached so a view that is off screen cannot fire searches.
        // onBind or onViewAttachedToWindow sets it again when the row is shown.
        if (holder instanceof SearchFieldViewHolder) {
            ((SearchFieldViewHolder) holder).searchView.setOnSearchListener(null);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof SearchFieldViewHolder) {
            ((SearchFieldViewHolder) holder).searchView.setOnSearchListener(onSearchListener);
        }
    }

    @Override
    public int getItemCount() {
        // Each call recomputes the layout, so the count and the cached positions match the current
        // lists and flags.
        return computeItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Single rows get fixed negative ids: -1 loading, -2 no results, -3 no categories, -4
        // search field, -5 section header.
        long id = RecyclerView.NO_ID;
        int viewType = getItemViewType(position);

        if (viewType == VIEW_LOADING) {
            id = -1;
        } else if (viewType == VIEW_NO_RESULT) {
            id = -2;
        } else if (viewType == VIEW_CATEGORY_GRID) {
            if (hasSearchField) {
                // Same search field offset as in onBindViewHolder, so the id belongs to the
                // category shown in that row.
                position--;
            }

            Category category = categoryList != null ? categoryList.get(position) : null;

            id = category.getId();
        } else if (viewType == VIEW_NO_CATEGORY) {
            id = -3;
        } else if (viewType == VIEW_SEARCH_FIELD) {
            id = -4;
        } else if (viewType == VIEW_SECTION_HEADER) {
            id = -5;
        } else if (viewType == VIEW_MEDIA_ITEM) {
            int index = position - mediaStartPosition;

            if (index >= 0 && index < mediaList.size()) {
                id = mediaList.get(index).getResourceId();
            } else {
                // A row outside its list falls back to its offset as the id.
                id = index;
            }
        } else if (viewType == VIEW_PRODUCT_ITEM) {
            int index = position - productStartPosition;

            if (index >= 0 && index < productList.size()) {
                id = productList.get(index).getProductId();
            } else {
                id = index;
            }
        } else {
            id = super.getItemId(position);
        }

        return id;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount runs computeItemCount first, so the header and start positions compared
        // below reflect the current state.
        int itemCount = getItemCount();
        int viewType = VIEW_SECTION_HEADER;

        // Rules apply in this order: the search field, then categories, which claim every other
        // row when shown, then products, media and the trailing loading or no-results row.
        if (hasSearchField && position == 0) {
            viewType = VIEW_SEARCH_FIELD;
        } else if (showingCategories) {
            if (categoryList != null && !categoryList.isEmpty()) {
                viewType = VIEW_CATEGORY_GRID;
            } else {
                viewType = VIEW_NO_CATEGORY;
            }
        } else if (productList != null && (position >= productHeaderPosition && position < productStartPosition + getProductCount())) {
            if (showSectionHeaders && position == productHeaderPosition) {
                viewType = VIEW_SECTION_HEADER;
            } else {
                viewType = VIEW_PRODUCT_ITEM;
            }
        } else if (mediaList != null && (position >= mediaHeaderPosition && position < mediaStartPosition + getMediaCount())) {
            if (showSectionHeaders && position == mediaHeaderPosition) {
                viewType = VIEW_SECTION_HEADER;
            } else {
                viewType = VIEW_MEDIA_ITEM;
            }
        } else if (showLoading && position == (itemCount - 1)) {
            viewType = VIEW_LOADING;
        } else if (!showLoading && showNoResults && (getMediaCount() == 0 && getProductCount() == 0) && position == (itemCount - 1)) {
            viewType = VIEW_NO_RESULT;
        } else {
            viewType = VIEW_LOADING;
        }

        return viewType;
    }

    /**
     * Only notifies; the new category count is picked up by the next getItemCount.
     */
    public void setCategories(List<Category> categories) {
        categoryList = categories;
        notifyDataSetChanged();
    }

    public void setCategoriesEnabled(boolean categoriesEnabled) {
        this.categoriesEnabled = categoriesEnabled;
        notifyDataSetChanged();
    }

    /**
     * computeItemCount runs here to refresh the section positions before views are rebound; its
     * return value is not needed.
     */
    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
        computeItemCount();
        notifyDataSetChanged();
    }

    /**
     * With an existing list, the new items are added to it in place, so a list passed earlier to
     * setMediaList changes too. With none, the given list itself is kept.
     */
    public void appendMediaList(List<Media> mediaList) {
        if (this.mediaList == null) {
            this.mediaList = mediaList;
        } else {
            this.mediaList.addAll(mediaList);
        }

        computeItemCount();
        notifyDataSetChanged();
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
        computeItemCount();
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            // failures while notifying are ignored
        }
    }

    public void appendProductList(List<Product> productList) {
        if (this.productList == null) {
            this.productList = productList;
        } else {
            this.productList.addAll(productList);
        }
        computeItemCount();
        notifyDataSetChanged();
    }

    /**
     * Rebinding lets the media header show or hide its more button for the new page state.
     */
    public void setMediaPageInfo(PageInfo mediaPageInfo) {
        this.mediaPageInfo = mediaPageInfo;
        notifyDataSetChanged();
    }

    public void setProductPageInfo(PageInfo productPageInfo) {
        this.productPageInfo = productPageInfo;
        notifyDataSetChanged();
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        computeItemCount();
        notifyDataSetChanged();
    }

    public void setHasSearchField(boolean hasSearchField) {
        this.hasSearchField = hasSearchField;
        computeItemCount();
        notifyDataSetChanged();
    }

    public void setShowSectionHeaders(boolean showSectionHeaders) {
        this.showSectionHeaders = showSectionHeaders;
        computeItemCount();
        notifyDataSetChanged();
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        notifyDataSetChanged();
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Lays out rows top to bottom and records each section's positions on the way. Example: search
     * field and headers on, non-empty query, 2 products, 3 media, not loading. The count starts at
     * 1; the product header is 1 and products start at 2, bringing the count to 4. The media
     * header is 4 and media start at 5, for a count of 8.
     */
    private int computeItemCount() {
        int itemCount = 0;

        if (hasSearchField) {
            itemCount += SEARCH_FIELD_ROW_COUNT;
        }

        // Sections count only when a query exists. With an empty query their positions reset to -1
        // even if the lists still hold items.
        if (!TextUtils.isEmpty(searchQuery) && hasProducts()) {
            if (showSectionHeaders) {
                itemCount += SHOW_MORE_BUTTON_ROW_COUNT;
                productHeaderPosition = itemCount - 1;
            } else {
                productHeaderPosition = -1;
            }
            productStartPosition = itemCount;
            itemCount += getProductCount();
        } else {
            productHeaderPosition = -1;
            productStartPosition = -1;
        }

        if (!TextUtils.isEmpty(searchQuery) && hasMedia()) {
            if (showSectionHeaders) {
                itemCount += SHOW_MORE_BUTTON_ROW_COUNT;
                mediaHeaderPosition = itemCount - 1;
            } else {
                mediaHeaderPosition = -1;
            }
            mediaStartPosition = itemCount;
            itemCount += getMediaCount();
        } else {
            mediaHeaderPosition = -1;
            mediaStartPosition = -1;
        }

        // At most one trailing row: loading, or a no-results row when nothing matched a non-empty
        // query.
        if (showLoading) {
            itemCount += 1;
        } else if (showNoResults && !TextUtils.isEmpty(searchQuery) && getProductCount() == 0 && getMediaCount() == 0) {
            itemCount += 1;
        }

        // Categories replace the results when nothing is loading and either the query is empty or
        // the count so far is at most 1. Example: empty query, search field on and 4 categories
        // give 1 + 4 = 5 rows; with no categories, one placeholder row is added instead.
        if (!showLoading && categoriesEnabled && (itemCount <= 1 || TextUtils.isEmpty(searchQuery))) {
            showingCategories = true;
            itemCount += categoryList != null && !categoryList.isEmpty() ? categoryList.size() : NO_CATEGORY_ROW_COUNT;
        } else {
            showingCategories = false;
        }

        return itemCount;
    }

    private int getMediaCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    private boolean hasMedia() {
        return getMediaCount() > 0;
    }

    private int getProductCount() {
        return productList != null ? productList.size() : 0;
    }

    private boolean hasProducts() {
        return getProductCount() > 0;
    }

    /**
     * Only notifies; the next getItemCount reads the flag.
     */
    public void setShowNoResults(boolean showNoResults) {
        this.showNoResults = showNoResults;
        notifyDataSetChanged();
    }

    /**
     * Holders look up their child views once at creation, so binding does not search the view tree
     * again.
     */
    private class SearchFieldViewHolder extends RecyclerView.ViewHolder {
        SearchFieldView searchView;

        public SearchFieldViewHolder(View itemView) {
            super(itemView);

            searchView = itemView.findViewById(R.id.search_view);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    private class SectionHeaderHolder extends RecyclerView.ViewHolder {
        SectionHeaderView headerView;

        public SectionHeaderHolder(SectionHeaderView itemView) {
            super(itemView);

            this.headerView = itemView;
        }
    }

    private class MediaItemHolder extends RecyclerView.ViewHolder {
        FullWidthImageListCardView cardView;

        public MediaItemHolder(FullWidthImageListCardView itemView) {
            super(itemView);

            cardView = itemView;
        }
    }

    private class ProductItemHolder extends RecyclerView.ViewHolder {
        FullWidthImageListCardView cardView;

        public ProductItemHolder(FullWidthImageListCardView itemView) {
            super(itemView);

            cardView = itemView;
        }
    }

    private class NoResultsHolder extends RecyclerView.ViewHolder {
        public NoResultsHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The context is cast to Activity for the shared element transition, so the card has to sit in
     * an Activity. The card image and the destination share the name item_image.
     */
    @Override
    public void onProductClicked(ListCardView cardView, Product product) {
        final Context context = cardView.getContext();
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("extra_product_id", product.getProductId());
        intent.putExtra("extra_product_image_url", CardUtils.getProductImage(product).url);
        intent.putExtra("extra_product_total_media_items", product.getMediaCount());

        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation((Activity) context, cardView.getImageViewForTransition(), "item_image");

        cardView.getContext().startActivity(intent, options.toBundle());
    }

    @Override
    public void onMediaClicked(ListCardView cardView, long categoryId, Media media) {
        final Context context = cardView.getContext();
        Intent intent = new Intent(context, PlayerActivity.class);
        // The image URL travels with the media id, alongside the item_image transition from the
        // card.
        intent.putExtra("extra_image_url", CardUtils.getMediaImageUrl(media));
        intent.putExtra("extra_media_id", media.getResourceId());

        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation((Activity) context, cardView.getImageViewForTransition(), "item_image");

        cardView.getContext().startActivity(intent, options.toBundle());
    }

    private class NoCategoriesHolder extends RecyclerView.ViewHolder {
        public NoCategoriesHolder(View itemView) {
            super(itemView);
        }
    }

    private class CategoryHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        CardView cardView;

        public CategoryHolder(View itemView) {
            super(itemView);

            this.cardView = itemView.findViewById(R.id.card_view);
            this.titleView = itemView.findViewById(R.id.card_title);
        }
    }

    /**
     * The tag set during bind picks the list: type 5 for media, 4 for products, each with the
     * current query. A header with any other tag does nothing.
     */
    @Override
    public void onMoreButtonClicked(SectionHeaderView headerView) {
        final Object tag = headerView.getTag();

        if ("media".equals(tag)) {
            Intent intent = new Intent(headerView.getContext(), UserSpecificListActivity.class);
            intent.putExtra("extra_list_type", 5);
            intent.putExtra("extra_search_query", searchQuery);
            headerView.getContext().startActivity(intent);
        } else if ("products".equals(tag)) {
            Intent intent = new Intent(headerView.getContext(), UserSpecificListActivity.class);
            intent.putExtra("extra_list_type", 4);
            intent.putExtra("extra_search_query", searchQuery);
            headerView.getContext().startActivity(intent);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Registration is tied to the RecyclerView and undone in onDetachedFromRecyclerView.
        contentObserver.registerForContentChanges(recyclerView.getContext(), Favorite.class);
        contentObserver.registerForContentChanges(recyclerView.getContext(), RecentlyViewed.class);
        contentObserver.addModelChangeListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        contentObserver.unregisterForContentChanges(recyclerView.getContext());
        contentObserver.removeModelChangeListener(this);
    }

    @Override
    public void onModelStateChanged(Class<? extends Model> aClass, BaseModel.Action action, SQLCondition[] sqlConditions) {
        // Any change reported for the watched tables rebinds every row; nothing is diffed.
        notifyDataSetChanged();
    }

    /**
     * Call this last. It clears contentObserver, which the attach and detach callbacks use, and
     * unregisters through the application context.
     */
    public void release() {
        contentObserver.unregisterForContentChanges(IVApplication.getInstance());
        contentObserver.removeModelChangeListener(this);
        contentObserver = null;
        onSearchListener = null;
    }
}
