/*
 * Shows one product and its media list. onStart asks the presenter once for the product id taken
 * from the intent. The first onProductLoaded builds the adapter from the product and the first
 * page, and later calls append pages. Until then a placeholder image and a progress bar are shown,
 * and a load error closes the screen after a dialog. The adapter calls back through two listener
 * interfaces: a permission request asks for storage access, and a started download hands the
 * product and user ids to ProductDownloadService.
 */
package com.dorrator.video.ui.mobile.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.Theme;
import com.dorrator.data.model.User;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.CastActivity;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.service.ProductDownloadService;
import com.dorrator.video.ui.mobile.adapter.ProductDetailsAdapter;
import com.dorrator.video.ui.mobile.presenter.ProductDetailsPresenter;
import com.dorrator.video.ui.widget.EndlessRecyclerViewScrollListener;
import com.dorrator.video.utils.CardUtils;
import com.dorrator.video.utils.ThemeUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows a product (collection) with its media list, loading further pages on scroll; the product
 * row's download toggle queues every media of the product through {@link ProductDownloadService}.
 */
public class ProductDetailsActivity extends CastActivity<ProductDetailsPresenter>
    implements ProductDetailsAdapter.OnDownloadStartedListener, ProductDetailsAdapter.OnRequestPermissionsListener
{

  /**
   * Request code sent with the storage permission request in onPermissionsRequested.
   */
  private static final int REQUEST_STORAGE_PERMISSION = 1;

  @Inject
  ProductDetailsPresenter presenter;
  @Inject
  UserManager userManager;
  @Inject
  EventLogManager eventLogManager;

  private Toolbar toolbar;
  private RecyclerView recyclerView;
  private View loadingLayout;
  private ImageView placeholderImage;
  private ProgressBar progressBar;
  private ProductDetailsAdapter adapter;

  /**
   * Product to show, read from the intent in initContentViews; -1 when the extra is absent.
   */
  private int productId;
  /**
   * Set once the first load is requested, so a later onStart, such as on returning to this screen,
   * doesn't load again.
   */
  private boolean loadRequested;

  @Override
  protected void initView()
  {
    // Fills the @Inject fields through the application component; they are null before this.
    IVApplication.get(this).getComponent().injectProductDetailsActivity(this);
  }

  @Override
  protected int getContentLayoutId()
  {
    return R.layout.activity_product_details;
  }

  @Override
  protected void initContentViews()
  {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    loadingLayout = findViewById(R.id.loading_layout);
    placeholderImage = (ImageView) findViewById(R.id.product_image_placeholder);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);

    productId = getIntent().getIntExtra("extra_product_id", -1);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    setTitle(null);

    // The image the caller showed is the shared-element target until the product arrives.
    String transitionName = getIntent().getStringExtra("extra_transition_name");
    if (!TextUtils.isEmpty(transitionName))
    {
      ViewCompat.setTransitionName(placeholderImage, transitionName);
    }
    String imageUrl = getIntent().getStringExtra("extra_product_image_url");
    if (!TextUtils.isEmpty(imageUrl))
    {
      // The caller's image shows at once, before the product is loaded.
      Picasso.with(this).load(imageUrl).into(placeholderImage);
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(null);
    recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager)
    {
      @Override
      public void onLoadMore(int page, int totalItemsCount)
      {
        presenter.updateTheme();
      }
    });
  }

  @Override
  public ProductDetailsPresenter getPresenter()
  {
    return presenter;
  }

  /**
   * The first request asks for all the product's media at once when the caller knew the count; a
   * missing product id closes the screen.
   */
  @Override
  protected void onStart()
  {
    super.onStart();
    // An id of 0 or less, the -1 default included, ends the screen before any request.
    if (productId <= 0)
    {
      finish();
    }
    else if (!loadRequested)
    {
      loadRequested = true;
      // A missing count extra is passed as 0.
      presenter.loadProduct(productId, getIntent().getIntExtra("extra_product_total_media_items", 0));
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    User user = userManager.getCurrentUser();
    if (user != null)
    {
      // Event logs are uploaded whenever the screen leaves the foreground, and only for a
      // signed-in user.
      eventLogManager.uploadEventLogs(user);
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (adapter != null)
    {
      // Rebinds every row each time the screen resumes; before the first response there is no
      // adapter to refresh.
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if (adapter != null)
    {
      // Nulled after release, so setLoadingMore and onResume skip it afterwards.
      adapter.release();
      adapter = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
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
    if (theme != null)
    {
      toolbar.setTitleTextColor(theme.getPrimaryTextColor());
      toolbar.setBackgroundColor(theme.getPrimaryColor());
      if (toolbar.getNavigationIcon() != null)
      {
        ThemeUtils.tintDrawable(toolbar.getNavigationIcon(), theme.getPrimaryTextColor());
      }
      // The spinner takes the primary colour; a null theme leaves every default.
      progressBar.getIndeterminateDrawable().setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
    }
  }

  /*
      Presenter calls
   */

  /**
   * The first response builds the list (product row first); later pages append their media.
   */
  public void onProductLoaded(ProductResponse response)
  {
    // A response without a media page counts as an empty page.
    List<Media> media = response.getMedia() != null && response.getMedia().getObjects() != null
        ? response.getMedia().getObjects() : new ArrayList<Media>();
    // No adapter yet means this is the first response for this screen.
    if (adapter == null)
    {
      Product product = response.getProduct();
      if (product != null)
      {
        // A null product keeps the empty title and is still passed to the adapter.
        setTitle(CardUtils.getTitle(product));
      }
      // The adapter gets its own copy of the first page, so changes to that list don't touch the
      // response's list.
      adapter = new ProductDetailsAdapter(this, product, new ArrayList<>(media), userManager.getConfig());
      adapter.setOnDownloadStartedListener(this);
      adapter.setOnRequestPermissionsListener(this);
      recyclerView.setAdapter(adapter);
      // The placeholder and progress layout give way to the list.
      loadingLayout.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
    else if (!media.isEmpty())
    {
      // Empty later pages change nothing.
      adapter.addMedia(media);
    }
  }

  public void setLoadingMore(boolean loadingMore)
  {
    // Calls before the first response have no adapter and are ignored.
    if (adapter != null)
    {
      adapter.setShowLoading(loadingMore);
    }
  }

  /**
   * Without a product there is nothing to show, so the screen closes after the message.
   */
  public void showLoadError()
  {
    // The spinner is hidden even when the screen is already finishing and no dialog follows.
    progressBar.setVisibility(View.GONE);
    if (isFinishing())
    {
      return;
    }
    // Not cancelable, so OK is the only way out, and it always finishes the activity.
    new AlertDialog.Builder(this)
        .setTitle(R.string.product_details_error_title)
        .setMessage(R.string.product_details_error_message)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            finish();
          }
        })
        .setCancelable(false)
        .show();
  }

  /*
      Download of the whole product
   */

  @Override
  public void onDownloadStarted()
  {
    User user = userManager.getCurrentUser();
    // Without a signed-in user no download is queued.
    if (user == null)
    {
      return;
    }
    Intent intent = new Intent(this, ProductDownloadService.class);
    intent.putExtra("extra_product_id", productId);
    // Both ids travel as int extras, with the user id narrowed by intValue.
    intent.putExtra("extra_user_id", user.getUserId().intValue());
    // The service is started rather than bound, so it keeps running after this screen closes.
    startService(intent);
  }

  @Override
  public void onPermissionsRequested()
  {
    // Called by the adapter when its download toggle needs storage write access.
    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
        REQUEST_STORAGE_PERMISSION);
  }
}
