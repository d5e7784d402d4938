/*
 * Dagger members injector that fills ListCardView's three manager fields from providers. create
 * builds it from those providers. injectMembers then takes one instance from each provider per
 * call and throws NullPointerException for a null target. The provider asserts only run when Java
 * assertions are enabled.
 */
package com.dorrator.video.ui.widget;

import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListCardView_MembersInjector implements MembersInjector<ListCardView> {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  public ListCardView_MembersInjector(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider) {
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
  }

  @Override
  public void injectMembers(ListCardView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether cards share a manager depends on each
    // provider's scope.
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
  }

  public static MembersInjector<ListCardView> create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider) {
    return new ListCardView_MembersInjector(
        favoritesManagerProvider, userManagerProvider, recentlyViewedManagerProvider);
  }
}
