/*
 * Builds ProductDetailsPresenter instances for a javax.inject/Dagger object graph. It holds one
 * Provider per constructor dependency plus a MembersInjector. Each get() asks every provider for a
 * value, passes the values to the constructor in its parameter order, then runs member injection
 * on the new object before returning it. The providers, not this class, decide whether the
 * dependencies are fresh or shared instances. The static create method is a shortcut for the
 * constructor.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductDetailsPresenter_Factory implements Factory<ProductDetailsPresenter> {
  /**
   * Applied after construction to set the presenter's injected fields.
   */
  private final MembersInjector<ProductDetailsPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<IVDataRepository> dataRepositoryProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RecentlyViewedManager> recentlyViewedManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  public ProductDetailsPresenter_Factory(
      MembersInjector<ProductDetailsPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert recentlyViewedManagerProvider != null;
    this.recentlyViewedManagerProvider = recentlyViewedManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  @Override
  public ProductDetailsPresenter get() {
    // The arguments must stay in the order of ProductDetailsPresenter's @Inject constructor: user,
    // repository, favorites, recently viewed, event log.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ProductDetailsPresenter(
            userManagerProvider.get(),
            dataRepositoryProvider.get(),
            favoritesManagerProvider.get(),
            recentlyViewedManagerProvider.get(),
            eventLogManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, for code that wires the graph through static factory
   * methods.
   */
  public static Factory<ProductDetailsPresenter> create(
      MembersInjector<ProductDetailsPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentlyViewedManager> recentlyViewedManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider) {
    return new ProductDetailsPresenter_Factory(
        membersInjector,
        userManagerProvider,
        dataRepositoryProvider,
        favoritesManagerProvider,
        recentlyViewedManagerProvider,
        eventLogManagerProvider);
  }
}
