/*
 * Builds a vertical home screen with one row per title in the svod_section_titles string array,
 * each row holding its own horizontal nested list. Every per-row decision (view type, child
 * adapter, bound data, More button) is made by comparing the row's title, ignoring case, against
 * specific string resources. loadData empties the product and media lists and marks them loading,
 * and callers then deliver results through the set methods, which refresh only the matching row.
 * Favorites and recently viewed come from database cursors that are refreshed whenever a
 * FlowContentObserver reports a change to those tables while the adapter is attached. clearData
 * tears all of this down.
 */
package com.dorrator.video.ui.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.championship.video.R;
import com.dorrator.data.model.Config;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.UserSpecificListActivity;
import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Home Adapter for subscription video on demand
 */
public class SVODHomeAdapter extends HomeAdapter<RecyclerView.ViewHolder> implements FlowContentObserver.OnModelStateChangedListener{
    private static final String TAG = SVODHomeAdapter.class.getSimpleName();

    /**
     * Package-private so the members injector can assign it; supplies the current user for the
     * favorites and recently viewed queries.
     */
    @Inject
    UserManager userManager;
    @Inject
    IVDataRepository dataRepository;

    /**
     * The order of this list fixes each section's row position, and its size is the row count,
     * including rows that render as empty.
     */
    private List<String> sectionTitles;

    /**
     * While a loading flag is true, getItemViewType turns that section into an empty row (type 0);
     * the based-on-favorites flag is the exception and only drives its progress bar.
     */
    private boolean featuredMediaLoading = false;
    private boolean featuredProductsLoading = false;

    private boolean popularMediaLoading = false;
    private boolean popularProductsLoading = false;

    private boolean recentlyAddedMediaLoading = false;
    private boolean recentlyAddedProductsLoading = false;

    private boolean myContentLoading = false;
    private boolean basedOnFavoritesLoading = false;

    /**
     * Child adapters are created lazily the first time their row is bound and then reused on every
     * later bind, so each section keeps one adapter instance.
     */
    private SVODHorizontalSixteenNineImageTitleAdapter featuredMediaAdapter;
    private SVODHorizontalSixteenNineImageTitleAdapter featuredProductsAdapter;

    private SVODHorizontalSixteenNineImageTitleAdapter popularMediaAdapter;
    private SVODHorizontalSixteenNineImageTitleAdapter popularProductsAdapter;

    private SVODHorizontalSixteenNineImageTitleAdapter recentlyAddedMediaAdapter;
    private SVODHorizontalSixteenNineImageTitleAdapter recentlyAddedProductsAdapter;

    private SVODHorizontalSixteenNineImageTitleAdapter myContentAdapter;
    private SVODHorizontalSixteenNineImageTitleAdapter basedOnFavoritesAdapter;

    /**
     * These two child adapters are fed database cursors rather than lists.
     */
    private SVODFavoritesAdapter favoritesAdapter;
    private SVODRecentlyViewedAdapter recentlyViewedAdapter;

    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    private OnFavoritesCountChangedListener favoritesCountListener;

    /**
     * Favorites cursor count seen at the last change event, compared against the new count to
     * decide whether anything needs refreshing.
     */
    private int favoritesCount = 0;
    private int spareCount = 0;

    /**
     * The set methods store the caller's list reference directly, so clearData's clear() calls
     * also empty lists the caller passed in.
     */
    private List<Product> featuredProducts = new ArrayList<>();
    private List<Media> featuredMedia = new ArrayList<>();

    private List<Product> popularProducts = new ArrayList<>();
    private List<Media> popularMedia = new ArrayList<>();

    private List<Product> recentlyAddedProducts = new ArrayList<>();
    private List<Media> recentlyAddedMedia = new ArrayList<>();

    private List<Product> myContentProducts = new ArrayList<>();

    private List<Media> basedOnFavoritesMedia = new ArrayList<>();
    private List<Product> basedOnFavoritesProducts = new ArrayList<>();

    /**
     * Each cursor is capped at 10 rows and created on the first reloadFavorites or
     * reloadRecentlyViewed call.
     */
    private FlowCursorList<Favorite> favoritesCursor = null;
    private FlowCursorList<RecentlyViewed> recentlyViewedCursor = null;

    private Config config;

    /**
     * Built on a main-looper Handler, so change callbacks arrive on the UI thread, where notifying
     * the adapter is allowed.
     */
    FlowContentObserver contentObserver;

    /**
     * Injection has to run before reloadFavorites and reloadRecentlyViewed, because both query
     * through dataRepository and userManager.
     */
    public SVODHomeAdapter(Config config){
        this.config = config;

        IVApplication.get(IVApplication.getInstance()).getComponent().injectSVODHomeAdapter(this);

        // Arrays.asList gives a fixed-size list, so the set of sections cannot change after
        // construction.
        sectionTitles = Arrays.asList(IVApplication.getInstance().getResources().getStringArray(R.array.svod_section_titles));

        contentObserver = new FlowContentObserver(new Handler(Looper.getMainLooper()));

        // The cursors are opened here so getItemViewType can report favorites and recently viewed
        // rows before the adapter is ever attached.
        reloadFavorites();
        reloadRecentlyViewed();
    }

    /**
     * Type 0 gets the empty view and every other type gets the same row layout. Because each
     * nonzero type belongs to exactly one section and RecyclerView recycles holders per view type,
     * a reused holder always returns to the section whose adapter it already carries.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // view type 0 is the empty row
        if(viewType == 0){
            // With a null parent the empty view receives no layout params from the list.
            View empty = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, null);
            viewHolder = new EmptyRowHolder(empty);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_row, parent, false);
            viewHolder = new ItemRowHolder(view);

            ((ItemRowHolder) viewHolder).recyclerView.setHasFixedSize(true);
            ((ItemRowHolder) viewHolder).recyclerView.setItemAnimator(null);
            ((ItemRowHolder) viewHolder).recyclerView.setNestedScrollingEnabled(false);
            ((ItemRowHolder) viewHolder).recyclerView.setLayoutManager(new LinearLayoutManager(((ItemRowHolder) viewHolder).recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        return viewHolder;
    }

    /**
     * Returns the section's lazily created child adapter, or null when the title matches no known
     * section (for example the unknown-title fallback), in which case onBindViewHolder binds only
     * the title text.
     */
    private RecyclerView.Adapter getAdapterForTitle(Context context, String title) {
        RecyclerView.Adapter adapter = null;

        if(context.getString(R.string.svod_title_my_favorites).equalsIgnoreCase(title)){

            if(favoritesAdapter == null) {
                favoritesAdapter = new SVODFavoritesAdapter(context);
                // The favorites adapter takes a transition-name prefix, while the other child
                // adapters take a full transition name.
                favoritesAdapter.setTransitionNamePrefix(title);
            }

            adapter = favoritesAdapter;

        }else if(context.getString(R.string.svod_title_recently_viewed).equalsIgnoreCase(title)) {

            if(recentlyViewedAdapter == null) {
                recentlyViewedAdapter = new SVODRecentlyViewedAdapter(context);
                recentlyViewedAdapter.setTransitionName(title);
            }

            adapter = recentlyViewedAdapter;

        }else if(context.getString(R.string.svod_title_featured_products).equalsIgnoreCase(title)) {

            if(featuredProductsAdapter == null) {
                featuredProductsAdapter = createTitleAdapter(context, title);
            }

            adapter = featuredProductsAdapter;
        }
        else if(context.getString(R.string.svod_title_featured_media).equalsIgnoreCase(title)) {

            if(featuredMediaAdapter == null) {
                featuredMediaAdapter = createTitleAdapter(context, title);
            }

            adapter = featuredMediaAdapter;
        }
        else if(context.getString(R.string.svod_title_popular_products).equalsIgnoreCase(title)) {

            if(popularProductsAdapter == null) {
                popularProductsAdapter = createTitleAdapter(context, title);
            }

            adapter = popularProductsAdapter;
        }
        else if(context.getString(R.string.svod_title_popular_media).equalsIgnoreCase(title)) {

            if(popularMediaAdapter == null) {
                popularMediaAdapter = createTitleAdapter(context, title);
            }

            adapter = popularMediaAdapter;
        }
        else if(context.getString(R.string.svod_title_recently_added_products).equalsIgnoreCase(title)) {

            if(recentlyAddedProductsAdapter == null) {
                recentlyAddedProductsAdapter = createTitleAdapter(context, title);
            }

            adapter = recentlyAddedProductsAdapter;
        }
        else if(context.getString(R.string.svod_title_recently_added_media).equalsIgnoreCase(title)) {

            if(recentlyAddedMediaAdapter == null) {
                recentlyAddedMediaAdapter = createTitleAdapter(context, title);
            }

            adapter = recentlyAddedMediaAdapter;
        }
        else if(context.getString(R.string.svod_title_my_content).equalsIgnoreCase(title)) {

            if(myContentAdapter == null) {
                myContentAdapter = createTitleAdapter(context, title);
            }

            adapter = myContentAdapter;
        }
        else if(context.getString(R.string.svod_title_based_on_favorites).equalsIgnoreCase(title)) {

            if(basedOnFavoritesAdapter == null) {
                basedOnFavoritesAdapter = createTitleAdapter(context, title);
            }

            adapter = basedOnFavoritesAdapter;
        }

        return adapter;
    }

    /**
     * Every list-backed section uses this same 16:9 image-and-title adapter, configured with the
     * shared theme config and its title as the transition name.
     */
    public SVODHorizontalSixteenNineImageTitleAdapter createTitleAdapter(Context context, String title) {
        SVODHorizontalSixteenNineImageTitleAdapter titleAdapter = new SVODHorizontalSixteenNineImageTitleAdapter(context, config);
        titleAdapter.setTransitionName(title);

        return titleAdapter;
    }

    /**
     * Empty rows return early, so the progress bar, More button and child adapter are only touched
     * for rows that have content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parentHolder, int position) {
        //Empty rows have nothing to bind
        if(getItemViewType(position) == 0){
            return;
        }

        Context context = parentHolder.itemView.getContext();

        String title = getTitle(context, position);

        ItemRowHolder holder = (ItemRowHolder) parentHolder;
        holder.titleView.setText(getTitle(context, position));

        // The same title is matched again below to pick the data, so the adapter lookup and the
        // data lookup have to agree on the title strings.
        RecyclerView.Adapter adapter = getAdapterForTitle(context, title);

        if(adapter != null){

            // Product sections pass null for media and media sections pass null for products, so
            // each child adapter receives only one kind of item; the based-on-favorites row
            // supplies both.
            if (context.getString(R.string.svod_title_featured_products).equalsIgnoreCase(title)) {
                holder.progressBar.setVisibility(featuredProductsLoading ? View.VISIBLE : View.GONE);
                ((ISVodTypeAdapter) adapter).addMedia(null);
                ((ISVodTypeAdapter) adapter).addProducts(featuredProducts);
            }
            else if (context.getString(R.string.svod_title_featured_media).equalsIgnoreCase(title)) {
                holder.progressBar.setVisibility(featuredMediaLoading ? View.VISIBLE : View.GONE);
                ((ISVodTypeAdapter) adapter).addProducts(null);
                ((ISVodTypeAdapter) adapter).addMedia(featuredMedia);
            }
            else if (context.getString(R.string.svod_title_popular_products).equalsIgnoreCase(title)) {
                holder.progressBar.setVisibility(popularProductsLoading ? View.VISIBLE : View.GONE);
                ((ISVodTypeAdapter) adapter).addMedia(null);
                ((ISVodTypeAdapter) adapter).addProducts(popularProducts);
            }
            else if (context.getString(R.string.svod_title_popular_media).equalsIgnoreCase(title)) {
                holder.progressBar.setVisibility(popularMediaLoading ? View.VISIBLE : View.GONE);
                ((ISVodTypeAdapter) adapter).addProducts(null);
                ((ISVodTypeAdapter) adapter).addMedia(popularMedia);
            }
            else if (context.getString(R.string.svod_title_recently_added_products).equalsIgnoreCase(title)) {
                holder.progressBar.setVisibility(recentlyAddedProductsLoading ? View.VISIBLE : View.GONE);
                ((ISVodTypeAdapter) adapter).addMedia(null);
                ((ISVodTypeAdapter) adapter).addProducts(recentlyAddedProducts);
            }
            else if (context.getString(R.string.svod_title_recently_added_media).equalsIgnoreCase(title)) {
                holder.progressBar.setVisibility(recentlyAddedMediaLoading ? View.VISIBLE : View.GONE);
                ((ISVodTypeAdapter) adapter).addProducts(null);
                ((ISVodTypeAdapter) adapter).addMedia(recentlyAddedMedia);
            }
            else if (context.getString(R.string.svod_title_my_content).equalsIgnoreCase(title)) {
                holder.progressBar.setVisibility(myContentLoading ? View.VISIBLE : View.GONE);
                ((ISVodTypeAdapter) adapter).addMedia(null);
                ((ISVodTypeAdapter) adapter).addProducts(myContentProducts);
            }
            else if(context.getString(R.string.svod_title_my_favorites).equalsIgnoreCase(title)){
               ((SVODFavoritesAdapter)adapter).setFavorites(favoritesCursor);
            }
            else if(context.getString(R.string.svod_title_recently_viewed).equalsIgnoreCase(title)){
                ((SVODRecentlyViewedAdapter)adapter).setRecentlyViewed(recentlyViewedCursor);
            }
            else if(context.getString(R.string.svod_title_based_on_favorites).equalsIgnoreCase(title)){
                holder.progressBar.setVisibility(basedOnFavoritesLoading ? View.VISIBLE : View.GONE);
                ((ISVodTypeAdapter) adapter).addProducts(basedOnFavoritesProducts);
                ((ISVodTypeAdapter) adapter).addMedia(basedOnFavoritesMedia);
            }

            // The adapter is only attached once per holder; later binds only push new data into
            // it, which the view-type-per-section mapping keeps consistent.
            if(holder.recyclerView.getAdapter() == null)
                holder.recyclerView.setAdapter(adapter);

            // The indeterminate spinner is tinted with the theme's primary color on every bind.
            holder.progressBar.getIndeterminateDrawable().setColorFilter(config.getTheme().getPrimaryColor(), PorterDuff.Mode.SRC_IN);

            // Only recently viewed, favorites and my content get a More button; it opens
            // UserSpecificListActivity with the list type as the extra_list_type extra.
            final int listType = getListType(title);
            if(listType == -1)
                holder.moreButton.setVisibility(View.GONE);
            else{
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), UserSpecificListActivity.class);
                        intent.putExtra("extra_list_type", listType);
                        v.getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Counts every configured section, including those currently rendered as empty rows.
     */
    @Override
    public int getItemCount() {
        return sectionTitles.size();
    }

    /**
     * Uses the application context because no view is available here. For example, featured
     * products with the loading flag set gives 0, and the same section loaded with 3 products
     * gives 4. Types 1 to 10 each identify one section, and any section with nothing to show, or
     * any unrecognised title, gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        Context context = IVApplication.getInstance();
        String title = getTitle(context, position);

        int viewType;

        if(context.getString(R.string.svod_title_featured_products).equalsIgnoreCase(title)) {
            viewType = !featuredProductsLoading && featuredProducts != null && featuredProducts.size() != 0 ? 4 : 0;
        }
        else if(context.getString(R.string.svod_title_featured_media).equalsIgnoreCase(title)) {
            viewType = !featuredMediaLoading && featuredMedia != null && featuredMedia.size() != 0 ? 5 : 0;
        }
        else if(context.getString(R.string.svod_title_popular_products).equalsIgnoreCase(title)) {
            viewType = !popularProductsLoading && popularProducts != null && popularProducts.size() != 0 ? 6 : 0;
        }
        else if(context.getString(R.string.svod_title_popular_media).equalsIgnoreCase(title)) {
            viewType = !popularMediaLoading && popularMedia != null && popularMedia.size() != 0 ? 7 : 0;
        }
        else if(context.getString(R.string.svod_title_recently_added_products).equalsIgnoreCase(title)) {
            viewType = !recentlyAddedProductsLoading && recentlyAddedProducts != null && recentlyAddedProducts.size() != 0 ? 8 : 0;
        }
        else if(context.getString(R.string.svod_title_recently_added_media).equalsIgnoreCase(title)) {
            viewType = !recentlyAddedMediaLoading && recentlyAddedMedia != null && recentlyAddedMedia.size() != 0 ? 9 : 0;
        }
        else if(context.getString(R.string.svod_title_my_content).equalsIgnoreCase(title)) {
            viewType = !myContentLoading && myContentProducts != null && myContentProducts.size() != 0 ? 10 : 0;
        }
        else if(context.getString(R.string.svod_title_my_favorites).equalsIgnoreCase(title)) {
            // Favorites and recently viewed depend only on their cursor row count, never on a
            // loading flag.
            viewType = favoritesCursor != null && favoritesCursor != null && favoritesCursor.getCount() > 0 ? 1 : 0;
        }
        else if(context.getString(R.string.svod_title_recently_viewed).equalsIgnoreCase(title)) {
            viewType = recentlyViewedCursor != null && recentlyViewedCursor != null && recentlyViewedCursor.getCount() > 0 ? 2 : 0;
        }
        else if(context.getString(R.string.svod_title_based_on_favorites).equalsIgnoreCase(title)) {
            // Shown as soon as either list is non-empty, whatever basedOnFavoritesLoading holds.
            viewType = (basedOnFavoritesMedia != null && basedOnFavoritesMedia.size() > 0) || (basedOnFavoritesProducts != null && basedOnFavoritesProducts.size() > 0) ? 3 : 0;
        }
        else{
            viewType = 0;
        }

        return viewType;
    }

    /**
     * A position beyond the title list yields the unknown title, which matches no section, so that
     * row becomes type 0.
     */
    public String getTitle(Context context, int position){
        return position < sectionTitles.size() ? sectionTitles.get(position) : context.getString(R.string.svod_title_unknown);
    }

    /**
     * Resets every list section to an empty, loading state; each section reappears only after its
     * list is set and its loading flag is cleared through the matching set methods.
     */
    @Override
    public void loadData(){
        featuredProducts = new ArrayList<>();
        featuredMedia = new ArrayList<>();

        popularProducts = new ArrayList<>();
        popularMedia = new ArrayList<>();

        recentlyAddedProducts = new ArrayList<>();
        recentlyAddedMedia = new ArrayList<>();

        myContentProducts = new ArrayList<>();

        basedOnFavoritesMedia = new ArrayList<>();
        basedOnFavoritesProducts = new ArrayList<>();

        // Reloaded here as well so favorites and recently viewed reflect the database at the same
        // time as the other sections.
        reloadFavorites();
        reloadRecentlyViewed();

        recentlyAddedProductsLoading = true;
        recentlyAddedMediaLoading = true;
        popularProductsLoading = true;
        popularMediaLoading = true;
        featuredProductsLoading = true;
        featuredMediaLoading = true;
        myContentLoading = true;
        basedOnFavoritesLoading = true;

        // A full refresh is needed because nearly every row's view type just changed to 0.
        notifyDataSetChanged();
    }

    /**
     * Stores the list and refreshes only the featured products row; if that title is absent from
     * the section titles, index is -1 and nothing is notified.
     */
    public void setFeaturedProducts(List<Product> products){
        featuredProducts = products;
        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_featured_products));
        if(index >= 0)
            notifyItemChanged(index);
    }

    public void setFeaturedMedia(List<Media> media){
        featuredMedia = media;
        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_featured_media));
        if(index >= 0)
            notifyItemChanged(index);
    }

    public void setPopularProducts(List<Product> products){
        popularProducts = products;
        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_popular_products));
        if(index >= 0)
            notifyItemChanged(index);
    }

    public void setPopularMedia(List<Media> media){
        popularMedia = media;
        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_popular_media));
        if(index >= 0)
            notifyItemChanged(index);
    }

    public void setRecentlyAddedProducts(List<Product> products){
        recentlyAddedProducts = products;
        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_recently_added_products));
        if(index >= 0)
            notifyItemChanged(index);
    }

    public void setRecentlyAddedMedia(List<Media> media){
        recentlyAddedMedia = media;
        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_recently_added_media));
        if(index >= 0)
            notifyItemChanged(index);
    }

    public void setMyContent(List<Product> products) {
        this.myContentProducts = products;
        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_my_content));
        if(index >= 0)
            notifyItemChanged(index);
    }

    public void setBasedOnFavorites(List<Product> products, List<Media> media){
        basedOnFavoritesProducts = products;
        basedOnFavoritesMedia = media;
        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_based_on_favorites));
        if(index >= 0)
            notifyItemChanged(index);
    }

    /**
     * Changing a loading flag can change the row's view type, so the whole list is refreshed
     * rather than one row; because of that, it does not matter whether the flag or the data is set
     * first.
     */
    public void setFeaturedProductsLoading(boolean loading){
        featuredProductsLoading = loading;
        notifyDataSetChanged();
    }

    public void setFeaturedMediaLoading(boolean loading){
        featuredMediaLoading = loading;
        notifyDataSetChanged();
    }

    public void setPopularProductsLoading(boolean loading){
        popularProductsLoading = loading;
        notifyDataSetChanged();
    }

    public void setPopularMediaLoading(boolean loading){
        popularMediaLoading = loading;
        notifyDataSetChanged();
    }

    public void setRecentlyAddedProductsLoading(boolean loading){
        recentlyAddedProductsLoading = loading;
        notifyDataSetChanged();
    }

    public void setRecentlyAddedMediaLoading(boolean loading){
        this.recentlyAddedMediaLoading = loading;
        notifyDataSetChanged();
    }

    public void setBasedOnFavoritesLoading(boolean loading){
        this.basedOnFavoritesLoading = loading;
        notifyDataSetChanged();
    }

    /**
     * The first call runs the limited query for the current user. Later calls keep the same cursor
     * object and call c() on it, then refresh the favorites child adapter if it exists.
     */
    private void reloadFavorites(){
        if(favoritesCursor == null) {
            favoritesCursor = dataRepository.getFavoritesWithLimit(userManager.getCurrentUser(), 10);
        }else{
            favoritesCursor.c();

            if(favoritesAdapter != null)
                favoritesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same pattern as reloadFavorites, applied to the recently viewed cursor and
     * adapter.
     */
    private void reloadRecentlyViewed(){
        if(recentlyViewedCursor == null) {
            recentlyViewedCursor = dataRepository.getRecentlyViewedWithLimit(userManager.getCurrentUser(), 10);
        }else{
            recentlyViewedCursor.c();

            if(recentlyViewedAdapter != null)
                recentlyViewedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers for changes to both tables only while the adapter is attached, then refreshes both
     * rows immediately to pick up changes made while it was detached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        contentObserver.registerForContentChanges(IVApplication.getInstance(), Favorite.class);
        contentObserver.registerForContentChanges(IVApplication.getInstance(), RecentlyViewed.class);
        contentObserver.addModelChangeListener(this);

        onFavoritesChanged();
        onRecentlyViewedChanged();
    }

    /**
     * Observation stops before the superclass detach, so no change callback reaches a detached
     * adapter.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        contentObserver.unregisterForContentChanges(IVApplication.getInstance());
        contentObserver.removeModelChangeListener(this);

        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Only the table is used; the action and primary keys are ignored, so any insert, update or
     * delete triggers a full reload of that section.
     */
    @Override
    public void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
       if(table.equals(Favorite.class)){
           onFavoritesChanged();
       }else if(table.equals(RecentlyViewed.class)){
           onRecentlyViewedChanged();
       }
    }

    /**
     * Refreshes the row and the count listener only when the number of favorites changed. For
     * example, a stored count of 3 and a reloaded cursor of 5 give a difference of 2, so both are
     * notified and the stored count becomes 5; a favorite replaced without changing the count
     * notifies nothing.
     */
    private void onFavoritesChanged(){
        reloadFavorites();

        int difference = 0;

        if(favoritesCursor != null)
            difference = Math.abs(favoritesCursor.getCount() - favoritesCount);

        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_my_favorites));

        if(difference > 0){

            if(index >= 0)
                notifyItemChanged(index);

            notifyFavoritesCountChanged();
        }

        favoritesCount = favoritesCursor != null ? favoritesCursor.getCount() : 0;
    }

    /**
     * Unlike favorites, this always refreshes its row after reloading, whatever the count.
     */
    private void onRecentlyViewedChanged(){
        reloadRecentlyViewed();
        int index = indexOfTitle(IVApplication.getInstance().getString(R.string.svod_title_recently_viewed));
        if(index >= 0)
            notifyItemChanged(index);
    }

    private void notifyFavoritesCountChanged(){
        if(favoritesCountListener != null)
            favoritesCountListener.onFavoritesCountChanged();
    }

    public void setOnFavoritesCountChangedListener(OnFavoritesCountChangedListener listener){
        this.favoritesCountListener = listener;
    }

    /**
     * Maps the three user-specific sections to the values sent as extra_list_type: recently viewed
     * 1, favorites 2, my content 3; any other title gives -1, which hides the More button.
     */
    private int getListType(String title){
        int listType;
        Context context = IVApplication.getInstance();

        if(context.getString(R.string.svod_title_recently_viewed).equalsIgnoreCase(title)) {
            listType = 1;
        }else if(context.getString(R.string.svod_title_my_favorites).equalsIgnoreCase(title)){
            listType = 2;
        }else if(context.getString(R.string.svod_title_my_content).equalsIgnoreCase(title)){
            listType = 3;
        }else{
            listType = -1;
        }

        return listType;
    }

    /**
     * Linear scan returning the first position whose title matches, ignoring case, or -1 when none
     * matches or title is null.
     */
    private int indexOfTitle(String title){
        int index = -1;

        for(int i = 0; i < getItemCount(); i++){
            String current = getTitle(IVApplication.getInstance(), i);

            if(title != null && title.equalsIgnoreCase(current)){
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * The position doubles as the stable id, which works because the section list never changes
     * size or order.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * True while any of the eight list sections is loading; the cursor-backed sections are never
     * counted.
     */
    public boolean isRefreshPending(){
        return myContentLoading || featuredMediaLoading || featuredProductsLoading
                || basedOnFavoritesLoading || popularMediaLoading
                || popularProductsLoading || recentlyAddedMediaLoading ||recentlyAddedProductsLoading;
    }

    /**
     * True if any section, cursor-backed or list-backed, holds at least one item, whether or not
     * it is still marked loading.
     */
    public boolean hasData(){
        return (favoritesCursor != null && favoritesCursor.getCount() > 0)
                || (basedOnFavoritesMedia != null && basedOnFavoritesMedia.size() > 0)
                || (basedOnFavoritesProducts != null && basedOnFavoritesProducts.size() > 0)
                || (featuredMedia != null && featuredMedia.size() > 0)
                || (featuredProducts != null && featuredProducts.size() > 0)
                || (myContentProducts != null && myContentProducts.size() > 0)
                || (popularMedia != null && popularMedia.size() > 0)
                || (popularProducts != null && popularProducts.size() > 0)
                || (recentlyAddedMedia != null && recentlyAddedMedia.size() > 0)
                || (recentlyAddedProducts != null && recentlyAddedProducts.size() > 0)
                || (recentlyViewedCursor != null && recentlyViewedCursor.getCount() > 0);
    }

    @Override
    public void clearData() {
        // The listener is dropped first so no count callback fires during teardown.
        favoritesCountListener = null;

        contentObserver.unregisterForContentChanges(IVApplication.getInstance());
        contentObserver.removeModelChangeListener(this);

        // After this the observer is null, so the adapter must not be attached to or detached from
        // a RecyclerView again.
        contentObserver = null;

        // Closing the cursors releases their database resources; they are nulled so hasData and
        // getItemViewType treat those sections as empty.
        if(favoritesCursor != null) {
            favoritesCursor.close();
            favoritesCursor = null;
        }
        if(recentlyViewedCursor != null){
            recentlyViewedCursor.close();
            recentlyViewedCursor = null;
        }

        if(basedOnFavoritesMedia != null)
            basedOnFavoritesMedia.clear();

        if(featuredMedia != null)
            featuredMedia.clear();

        if(featuredProducts != null)
            featuredProducts.clear();

        if(popularMedia != null)
            popularMedia.clear();

        if(popularProducts != null)
            popularProducts.clear();

        if(recentlyAddedMedia != null)
            recentlyAddedMedia.clear();

        if(recentlyAddedProducts != null)
            recentlyAddedProducts.clear();

        if(myContentProducts != null)
            myContentProducts.clear();

        // Each child adapter created so far is released; sections whose row was never bound have
        // no adapter to release.
        if(featuredMediaAdapter != null)
            featuredMediaAdapter.release();

        if(featuredProductsAdapter != null)
            featuredProductsAdapter.release();

        if(popularProductsAdapter != null)
            popularProductsAdapter.release();

        if(popularMediaAdapter != null)
            popularMediaAdapter.release();

        if(recentlyAddedProductsAdapter != null)
            recentlyAddedProductsAdapter.release();

        if(recentlyAddedMediaAdapter != null)
            recentlyAddedMediaAdapter.release();

        if(myContentAdapter != null)
            myContentAdapter.release();

        if(basedOnFavoritesAdapter != null)
            basedOnFavoritesAdapter.release();

        if(favoritesAdapter != null)
            favoritesAdapter.release();

        if(recentlyViewedAdapter != null)
            recentlyViewedAdapter.release();

        // The injected services and config are dropped, so any later bind or reload would find
        // them null.
        userManager = null;
        dataRepository = null;

        config = null;
    }

    /**
     * Fired whenever onFavoritesChanged sees the favorites count change.
     */
    public interface OnFavoritesCountChangedListener{
        void onFavoritesCountChanged();
    }

  /**
   * Holds the views of view_item_row: title text, More button, spinner and the nested horizontal
   * list that receives the section's child adapter.
   */
  public class ItemRowHolder extends RecyclerView.ViewHolder {
      protected ViewGroup container;
      protected TextView titleView;
      protected TextView moreButton;
      protected RecyclerView recyclerView;
      protected ProgressBar progressBar;

      public ItemRowHolder(View view) {
          super(view);

          container = (ViewGroup) view.findViewById(R.id.item_row_container);
          titleView = (TextView) view.findViewById(R.id.row_title);
          moreButton = (TextView) view.findViewById(R.id.more_btn);
          progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
          recyclerView = (RecyclerView) view.findViewById(R.id.row_recycler_view);
      }
  }
    /**
     * Backs view type 0 and binds nothing.
     */
    public class EmptyRowHolder extends RecyclerView.ViewHolder {
        public EmptyRowHolder(View view) {
            super(view);
        }
    }
}
