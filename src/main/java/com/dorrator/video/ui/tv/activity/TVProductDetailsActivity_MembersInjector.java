/*
 * Fills the five @Inject fields of TVProductDetailsActivity from the providers it was built with.
 * create and the constructor only store the providers. Each injectMembers call asks every provider
 * for a value and writes it straight into the activity's package-private fields, which is why this
 * class shares that package.
 */
package com.dorrator.video.ui.tv.activity;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.presenter.ProductDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVProductDetailsActivity_MembersInjector implements MembersInjector<TVProductDetailsActivity> {
  private final Provider<ProductDetailsPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  private final Provider<Tracker> trackerProvider;

  public TVProductDetailsActivity_MembersInjector(
      Provider<ProductDetailsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts only run when assertions are enabled. Without them, a null provider fails
    // later with a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TVProductDetailsActivity> create(
      Provider<ProductDetailsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<Tracker> trackerProvider) {
    return new TVProductDetailsActivity_MembersInjector(
        presenterProvider,
        userManagerProvider,
         recentlyViewedManagerProvider,
         eventLogManagerProvider,
         trackerProvider);
  }

  @Override
  public void injectMembers(TVProductDetailsActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call. Whether repeated calls return the same object
    // depends on that provider's scope.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
