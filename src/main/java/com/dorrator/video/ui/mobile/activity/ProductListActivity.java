/*
 * Shows the product list screen. onCreate sets the layout and makes the toolbar the action bar,
 * initView fills the injected fields from the application component, and getPresenter hands that
 * presenter to the MVPActivity base.
 */
package com.dorrator.video.ui.mobile.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.championship.video.R;
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.MVPActivity;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.presenter.ProductListPresenter;

import javax.inject.Inject;

/**
 * Plain screen with a themed toolbar for ProductListPresenter, which has no state of its own.
 */
public class ProductListActivity extends MVPActivity<ProductListPresenter>
{

  @Inject
  ProductListPresenter presenter;
  @Inject
  UserManager userManager;
  @Inject
  EventLogManager eventLogManager;

  private Toolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product_list);
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
  }

  @Override
  protected void initView()
  {
    // Until this injection has run, presenter, userManager and eventLogManager are all null, so
    // getPresenter returns null before it.
    IVApplication.get(this).getComponent().injectProductListActivity(this);
  }

  @Override
  public ProductListPresenter getPresenter()
  {
    return presenter;
  }

  @Override
  public void applyTheme(Theme theme)
  {
    super.applyTheme(theme);
    // A null theme leaves the toolbar colors as the layout set them, and only the base class
    // reacts to it.
    if (theme != null)
    {
      toolbar.setBackgroundColor(theme.getPrimaryColor());
      toolbar.setTitleTextColor(theme.getPrimaryTextColor());
    }
  }
}
