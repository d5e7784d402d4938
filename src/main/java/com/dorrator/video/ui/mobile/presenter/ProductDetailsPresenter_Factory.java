/*
 * Dagger factory for ProductDetailsPresenter. Its constructor takes no arguments, so each get call
 * builds an empty presenter and relies on the members injector to set every dependency before
 * returning it.
 */
package com.dorrator.video.ui.mobile.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductDetailsPresenter_Factory implements Factory<ProductDetailsPresenter> {
  private final MembersInjector<ProductDetailsPresenter> membersInjector;

  public ProductDetailsPresenter_Factory(
      MembersInjector<ProductDetailsPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ProductDetailsPresenter get() {
    return newInstance();
  }

  public ProductDetailsPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ProductDetailsPresenter());
  }

  public static Factory<ProductDetailsPresenter> create(
      MembersInjector<ProductDetailsPresenter> membersInjector) {
    return new ProductDetailsPresenter_Factory(membersInjector);
  }
}
