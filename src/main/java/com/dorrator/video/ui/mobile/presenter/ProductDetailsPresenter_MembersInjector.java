/*
 * Supplies ProductDetailsPresenter's dependencies after construction, because that class takes
 * them as fields rather than as constructor arguments. injectMembers rejects a null instance, lets
 * Presenter_MembersInjector set the inherited members, then assigns the four package-visible
 * fields directly from their providers. The direct assignment works only because this class sits
 * in the presenter's package.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.base.Presenter_MembersInjector;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsPresenter_MembersInjector
    implements MembersInjector<ProductDetailsPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<IVDataRepository> dataRepositoryProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<Tracker> trackerProvider;

  public ProductDetailsPresenter_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ProductDetailsPresenter> create(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<Tracker> trackerProvider) {
    return new ProductDetailsPresenter_MembersInjector(
        userManagerProvider, dataRepositoryProvider, recentlyViewedManagerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(ProductDetailsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The user manager provider is used twice, once for the base class and once for the
    // presenter's own field; whether both receive the same object depends on that provider.
    Presenter_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.dataRepository = dataRepositoryProvider.get();
    instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
