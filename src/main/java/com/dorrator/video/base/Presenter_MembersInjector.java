/*
 * Injector for Presenter's userManager field; injectMembers and injectUserManager each take a
 * fresh value from the provider.
 */
package com.dorrator.video.base;

import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Presenter_MembersInjector<T extends IBaseView> implements MembersInjector<Presenter<T>> {
  private Provider<UserManager> userManagerProvider;

  public Presenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static <T extends IBaseView> MembersInjector<Presenter<T>> create(
      Provider<UserManager> userManagerProvider) {
    return new Presenter_MembersInjector<T>(userManagerProvider);
  }

  @Override
  public void injectMembers(Presenter<T> instance) {
    // A null instance is rejected with a clear message, while injectUserManager has no such check
    // and throws on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether presenters share one manager depends on the
    // provider's scope.
    instance.userManager = userManagerProvider.get();
  }

  public static <T extends IBaseView> void injectUserManager(Presenter<T> instance,
      Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
