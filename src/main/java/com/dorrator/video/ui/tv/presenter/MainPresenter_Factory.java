/*
 * Builds MainPresenter instances for Dagger. get() takes one value from each provider, passes the
 * user manager and then the repository to the constructor, and runs the members injector on the
 * result before returning it, so each call yields a new presenter. create() only wraps the
 * constructor.
 */
package com.dorrator.video.ui.tv.presenter;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<IVDataRepository> repositoryProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> repositoryProvider) {
    // These null checks apply only when assertions are enabled in the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new MainPresenter(
            userManagerProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<IVDataRepository> repositoryProvider) {
    return new MainPresenter_Factory(membersInjector, userManagerProvider, repositoryProvider);
  }
}
