/*
 * Hosts one list of the user's content in a RecyclerView inside a swipe-to-refresh layout, with a
 * toolbar that shows an up arrow. The public methods form the view side: setListType labels the
 * screen, a show method installs the adapter, results arrive through showMedia, showProducts or
 * showUserProducts, and setLoading toggles the spinner. A swipe goes to refresh, which asks the
 * current adapter or the presenter to reload. Scrolling near the end asks the presenter for the
 * next search page, and onDestroy releases whichever adapter is installed.
 */
package com.dorrator.video.ui.mobile.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.MVPActivity;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.adapter.FavoritesAdapter;
import com.dorrator.video.ui.mobile.adapter.MyContentAdapter;
import com.dorrator.video.ui.mobile.adapter.OfflineAdapter;
import com.dorrator.video.ui.mobile.adapter.RecentlyViewedAdapter;
import com.dorrator.video.ui.mobile.adapter.SearchAdapter;
import com.dorrator.video.ui.mobile.presenter.UserSpecificListPresenter;
import com.dorrator.video.ui.widget.EndlessRecyclerViewScrollListener;
import com.dorrator.video.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One list of the current user's content, chosen by extra_list_type: 0 offline media, 1 recently
 * viewed, 2 favorites, 3 my content, 4 collection search results, 5 media search results (the
 * searches page through extra_search_query as the list scrolls).
 */
public class UserSpecificListActivity extends MVPActivity<UserSpecificListPresenter>
{

  @Inject
  UserSpecificListPresenter presenter;
  @Inject
  UserManager userManager;
  @Inject
  EventLogManager eventLogManager;

  private Toolbar toolbar;
  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;
  private ProgressBar progressBar;

  /**
   * Stays -1 until setListType runs. It decides the title and, in refresh, whether the presenter
   * reloads instead of an adapter.
   */
  private int listType = -1;
  /**
   * Mirrors the last setLoading call and blocks further page requests while one is in flight.
   */
  private boolean loading;
  /**
   * Whichever adapter is installed, kept as the base type so onDestroy and refresh can pick the
   * concrete class. searchAdapter and myContentAdapter are typed handles for the search and
   * my-content paths.
   */
  private RecyclerView.Adapter adapter;
  private SearchAdapter searchAdapter;
  private MyContentAdapter myContentAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_specific_list);

    toolbar = findViewById(R.id.toolbar);
    swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
    recyclerView = findViewById(R.id.recycler_view);
    progressBar = findViewById(R.id.progress_bar);

    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null only after setSupportActionBar, so these two lines must stay
    // in this order.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager)
    {
      @Override
      public void onLoadMore(int page, int totalItemsCount)
      {
        // Only the searches page; the presenter stops after the last page.
        if (searchAdapter != null && !loading)
        {
          // No arguments are passed, so which page or search comes next is for the presenter to
          // track.
          getPresenter().loadForListType();
        }
      }
    });
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
        refresh();
      }
    });
  }

  @Override
  protected void initView()
  {
    IVApplication.get(this).getComponent().injectUserSpecificListActivity(this);
  }

  @Override
  public UserSpecificListPresenter getPresenter()
  {
    return presenter;
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Each adapter type has its own release, so the installed one is matched by class. An adapter
    // of any other type, or none, is just dropped.
    if (adapter instanceof FavoritesAdapter)
    {
      ((FavoritesAdapter) adapter).release();
    }
    else if (adapter instanceof OfflineAdapter)
    {
      ((OfflineAdapter) adapter).release();
    }
    else if (adapter instanceof RecentlyViewedAdapter)
    {
      ((RecentlyViewedAdapter) adapter).release();
    }
    else if (adapter instanceof MyContentAdapter)
    {
      ((MyContentAdapter) adapter).release();
    }
    else if (adapter instanceof SearchAdapter)
    {
      ((SearchAdapter) adapter).release();
    }
    adapter = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The toolbar's up arrow behaves like the back button instead of navigating to a parent
    // screen.
    if (item.getItemId() == android.R.id.home)
    {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void applyTheme(Theme theme)
  {
    super.applyTheme(theme);
    // With a null theme only the base class reacts, and the toolbar, refresh spinner and progress
    // bar keep their layout colors.
    if (theme != null)
    {
      toolbar.setBackgroundColor(theme.getPrimaryColor());
      toolbar.setTitleTextColor(theme.getPrimaryTextColor());
      toolbar.setSubtitleTextColor(theme.getPrimaryTextColorSemiTransparent());
      ThemeUtils.tintDrawable(toolbar.getNavigationIcon(), theme.getPrimaryTextColor());
      swipeRefreshLayout.setColorSchemeColors(theme.getPrimaryColor());
      progressBar.getIndeterminateDrawable().setColorFilter(theme.getPrimaryColor(),
          PorterDuff.Mode.SRC_IN);
    }
  }

  public void setListType(int listType)
  {
    this.listType = listType;
    // Stays 0 for any type outside 0 to 5, so the title is left unchanged. For example, type 4
    // sets the text_products title, puts the search query in the subtitle and disables swipe
    // refresh.
    int titleId = 0;
    if (listType == 0)
    {
      titleId = R.string.user_specific_list_title_offline;
    }
    else if (listType == 1)
    {
      titleId = R.string.svod_title_recently_viewed;
    }
    else if (listType == 2)
    {
      titleId = R.string.nav_favorites;
    }
    else if (listType == 3)
    {
      titleId = R.string.nav_my_content;
    }
    else if (listType == 4)
    {
      titleId = R.string.text_products;
    }
    else if (listType == 5)
    {
      titleId = R.string.text_media;
    }
    if (titleId != 0)
    {
      setTitle(titleId);
    }
    if (listType == 4 || listType == 5)
    {
      getSupportActionBar().setSubtitle(getIntent().getStringExtra("extra_search_query"));
    }
    // Search results only grow by scrolling; the other lists reload on a swipe.
    swipeRefreshLayout.setEnabled(listType >= 0 && listType <= 3);
  }

  public void setLoading(boolean loading)
  {
    this.loading = loading;
    // Search results show loading as a row in the list, so the full-screen progress bar is hidden.
    // Every other list uses the progress bar.
    if (searchAdapter != null)
    {
      searchAdapter.setShowLoading(loading);
      progressBar.setVisibility(View.GONE);
    }
    else
    {
      progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
  }

  public void setRefreshing(boolean refreshing)
  {
    swipeRefreshLayout.setRefreshing(refreshing);
  }

  public void showFavorites()
  {
    setAdapter(new FavoritesAdapter(this, getPresenter().getFavoritesList()));
  }

  public void showOffline()
  {
    setAdapter(new OfflineAdapter(this, getPresenter().updateTheme()));
  }

  public void showRecentlyViewed()
  {
    setAdapter(new RecentlyViewedAdapter(this, getPresenter().getRecentlyViewedList()));
  }

  public void showSearchResults()
  {
    // Built with no items; pages arrive later through showMedia or showProducts.
    searchAdapter = new SearchAdapter(this, null);
    searchAdapter.setHasSearchField(false);
    searchAdapter.setShowSectionHeaders(false);
    String query = getIntent().getStringExtra("extra_search_query");
    searchAdapter.setSearchQuery(query != null ? query : "");
    setAdapter(searchAdapter);
  }

  public void showMyContent()
  {
    myContentAdapter = new MyContentAdapter(this);
    setAdapter(myContentAdapter);
    // The presenter asks for the user's products without reporting the start of loading.
    setLoading(true);
  }

  public void showMedia(List<Media> media)
  {
    // Does nothing unless showSearchResults has installed a search adapter. A null page is
    // appended as empty, which still turns on the no-results state.
    if (searchAdapter != null)
    {
      searchAdapter.appendMediaList(media != null ? media : new ArrayList<Media>());
      searchAdapter.setShowNoResults(true);
    }
  }

  public void showProducts(List<Product> products)
  {
    if (searchAdapter != null)
    {
      searchAdapter.appendProductList(products != null ? products : new ArrayList<Product>());
      searchAdapter.setShowNoResults(true);
    }
  }

  public void showUserProducts(List<Product> products)
  {
    // Ends the loading state that showMyContent started.
    setLoading(false);
    if (myContentAdapter != null)
    {
      myContentAdapter.setProducts(products != null ? products : new ArrayList<Product>());
    }
  }

  public void showSearchError()
  {
    showError(R.string.user_specific_list_error_media);
  }

  public void showProductsError()
  {
    showError(R.string.user_specific_list_error_products);
  }

  private void showError(int messageId)
  {
    // Outside a search only the toast appears. Within one, the list also switches to its
    // no-results state alongside the toast.
    if (searchAdapter != null)
    {
      searchAdapter.setShowNoResults(true);
    }
    Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
  }

  private void setAdapter(RecyclerView.Adapter adapter)
  {
    // Storing the adapter here keeps onDestroy and refresh working on the one the RecyclerView
    // actually shows.
    this.adapter = adapter;
    recyclerView.setAdapter(adapter);
  }

  private void refresh()
  {
    if (listType == 3)
    {
      // The presenter's reply ends the refresh.
      getPresenter().loadUserDetails();
      return;
    }
    // These adapters refresh in place, so the spinner is cleared straight after. A search adapter
    // matches none of these cases, but swipe refresh is disabled for the search types.
    if (adapter instanceof FavoritesAdapter)
    {
      ((FavoritesAdapter) adapter).refresh();
    }
    else if (adapter instanceof OfflineAdapter)
    {
      ((OfflineAdapter) adapter).refresh();
    }
    else if (adapter instanceof RecentlyViewedAdapter)
    {
      ((RecentlyViewedAdapter) adapter).refresh();
    }
    setRefreshing(false);
  }
}
