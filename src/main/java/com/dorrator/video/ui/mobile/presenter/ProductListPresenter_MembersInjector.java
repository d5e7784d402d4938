/*
 * Injects the members ProductListPresenter inherits from Presenter. After rejecting a null
 * instance it hands the UserManager provider to Presenter_MembersInjector, and that is the only
 * injection this presenter needs.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListPresenter_MembersInjector
    implements MembersInjector<ProductListPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public ProductListPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ProductListPresenter> create(
      Provider<UserManager> userManagerProvider) {
    return new ProductListPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(ProductListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
