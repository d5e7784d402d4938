/*
 * Shows a TV grid of a user's collections with a title above it. onCreate inflates the layout,
 * binds the title view, and puts a new UserCollectionsGridFragment into collections_container. The
 * show methods pass lists to that fragment, or the title to the text view, unchanged. The
 * presenter returned by getPresenter is injected in initView.
 */
package com.dorrator.video.ui.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.ICategorizable;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.base.TVMVPActivity;
import com.dorrator.video.ui.tv.fragment.UserCollectionsGridFragment;
import com.dorrator.video.ui.tv.presenter.UserCollectionsPresenter;

import java.util.List;

import javax.inject.Inject;

public class TVUserCollectionsGridActivity extends TVMVPActivity {

  @BindView(R.id.text_title)
  TextView mTitleText;
  @Inject
  UserCollectionsPresenter presenter;
  /**
   * Assigned in onCreate; every list show method calls it, so calling one before onCreate throws a
   * NullPointerException.
   */
  UserCollectionsGridFragment gridFragment;

  @Override
  public Presenter getPresenter() {
    return getUserCollectionsPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tv_activity_user_collections);

    // Apply Butterknife Injection
    ButterKnife.bind(this);

    gridFragment = new UserCollectionsGridFragment();
    // replace drops any fragment already in the container, and commit is not immediate, so the
    // fragment may not be attached yet when a show method first reaches it.
    getFragmentManager().beginTransaction().replace(R.id.collections_container, gridFragment).commit();

  }

  /**
   * Null until initView has run the injection.
   */
  public UserCollectionsPresenter getUserCollectionsPresenter() {
    return presenter;
  }

  @Override
  protected void initView() {
    IVApplication.get(this).getComponent().injectTVUserCollectionsGridActivity(this);
  }

  /**
   * Each show method forwards its list to the fragment setter of the same type; a null list is
   * passed on as is.
   */
  public void showProducts(List<Product> products) {
    gridFragment.setProducts(products);
  }

  public void showFavorites(List<Favorite> favorites) {
    gridFragment.setFavorites(favorites);
  }

  public void showRecentlyViewed(List<RecentlyViewed> recentlyViewed) {
    gridFragment.setRecentlyViewed(recentlyViewed);
  }

  public void showCategorizables(List<ICategorizable> categorizables) {
    gridFragment.setCategorizables(categorizables);
  }

  /**
   * Requires ButterKnife.bind in onCreate to have set mTitleText.
   */
  public void showTitle(String title) {
    mTitleText.setText(title);
  }

}
