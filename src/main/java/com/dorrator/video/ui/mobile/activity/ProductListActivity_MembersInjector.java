/*
 * Copies ProductListActivity's dependencies into its injectable fields. The constructor, or the
 * static create factory, stores one provider per field, and injectMembers takes a value from each
 * and assigns it straight to the activity's package-visible fields.
 */
package com.dorrator.video.ui.mobile.activity;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.presenter.ProductListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ProductListActivity's @Inject fields, one provider per field.
 */
public final class ProductListActivity_MembersInjector implements MembersInjector<ProductListActivity> {
  private final Provider<ProductListPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  public ProductListActivity_MembersInjector(
      Provider<ProductListPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    // Assertions run only when enabled. Without them a null provider is stored and fails with a
    // NullPointerException at the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<ProductListActivity> create(
      Provider<ProductListPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    return new ProductListActivity_MembersInjector(presenterProvider, userManagerProvider, eventLogManagerProvider);
  }

  @Override
  public void injectMembers(ProductListActivity instance) {
    // A null activity is rejected before any provider is asked, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection, in field order.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
  }
}
