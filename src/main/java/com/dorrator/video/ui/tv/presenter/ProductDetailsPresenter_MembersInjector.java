/*
 * Performs field injection on a ProductDetailsPresenter after it is constructed, delegating to the
 * base Presenter's injector to set its UserManager from the provider. A null instance is rejected
 * with a NullPointerException before anything is injected.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsPresenter_MembersInjector
    implements MembersInjector<ProductDetailsPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public ProductDetailsPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ProductDetailsPresenter> create(
      Provider<UserManager> userManagerProvider) {
    return new ProductDetailsPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(ProductDetailsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base Presenter's injector, passing the UserManager provider.
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
