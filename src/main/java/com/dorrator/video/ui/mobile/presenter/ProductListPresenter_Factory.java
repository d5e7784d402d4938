/*
 * Dagger factory for ProductListPresenter: each get call creates a new presenter with the
 * no-argument constructor and passes it through the members injector before returning it, so the
 * inherited members are set on the returned object.
 */
package com.dorrator.video.ui.mobile.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductListPresenter_Factory implements Factory<ProductListPresenter> {
  private final MembersInjector<ProductListPresenter> membersInjector;

  public ProductListPresenter_Factory(MembersInjector<ProductListPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ProductListPresenter get() {
    return newInstance();
  }

  public ProductListPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ProductListPresenter());
  }

  public static Factory<ProductListPresenter> create(
      MembersInjector<ProductListPresenter> membersInjector) {
    return new ProductListPresenter_Factory(membersInjector);
  }
}
