/*
 * Assigns CategoriesFragment's three injected fields from Dagger providers. The constructor and
 * the static create() factory store one provider per field. injectMembers takes a value from each
 * provider and writes it into the fragment's package-visible fields; CategoriesFragment triggers
 * this through the application component at the start of onCreate.
 */
package com.dorrator.video.ui.tv.fragment;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector
    implements MembersInjector<CategoriesFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<IVDataRepository> dataRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  public CategoriesFragment_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<Tracker> trackerProvider) {
    // Assertions are checked only when the JVM has them enabled; otherwise a null provider is
    // stored and fails at its first get().
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> dataRepositoryProvider,
      Provider<Tracker> trackerProvider) {
    return new CategoriesFragment_MembersInjector(
        userManagerProvider, dataRepositoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
