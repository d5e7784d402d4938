/*
 * Copies ProductDetailsActivity's dependencies into its injectable fields. The constructor, or the
 * static create factory, stores one provider per field, and injectMembers pulls one value from
 * each provider and assigns it to the activity.
 */
package com.dorrator.video.ui.mobile.activity;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.presenter.ProductDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ProductDetailsActivity's @Inject fields, one provider per field.
 */
public final class ProductDetailsActivity_MembersInjector implements MembersInjector<ProductDetailsActivity> {
  private final Provider<ProductDetailsPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  public ProductDetailsActivity_MembersInjector(
      Provider<ProductDetailsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    // These asserts only check when Java assertions are enabled. Otherwise a null provider is kept
    // and shows up as a NullPointerException when injectMembers calls get() on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<ProductDetailsActivity> create(
      Provider<ProductDetailsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    return new ProductDetailsActivity_MembersInjector(presenterProvider, userManagerProvider, eventLogManagerProvider);
  }

  @Override
  public void injectMembers(ProductDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so whether the activity receives a new or a shared object
    // depends on how each provider is bound.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
  }
}
