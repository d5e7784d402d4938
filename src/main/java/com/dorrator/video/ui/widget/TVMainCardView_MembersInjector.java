/*
 * Dagger members injector that fills the three manager fields of a TVMainCardView from providers.
 * create wraps the three providers. injectMembers calls each provider once per card and assigns
 * the result straight to the field.
 */
package com.dorrator.video.ui.widget;

import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVMainCardView_MembersInjector implements MembersInjector<TVMainCardView> {
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;
  private final Provider<UserManager> userManagerProvider;

  public TVMainCardView_MembersInjector(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // These non-null checks are Java assert statements, so they run only when assertions are
    // enabled.
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<TVMainCardView> create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new TVMainCardView_MembersInjector(
        favoritesManagerProvider, recentlyViewedManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(TVMainCardView instance) {
    // A null card throws at once with a message, instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.recentlyViewedManager = recentlyViewedManagerProvider.get();
    instance.userManager = userManagerProvider.get();
  }
}
