/*
 * Fills the three @Inject fields of TVMainActivity from Dagger providers. create builds the
 * injector from the component's providers, and each injectMembers call assigns one value from
 * every provider.
 */
package com.dorrator.video.ui.tv.activity;

import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVMainActivity_MembersInjector implements MembersInjector<TVMainActivity> {

  private final Provider<MainPresenter> mainPresenterProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<EventLogManager> eventLogManagerProvider;

  public TVMainActivity_MembersInjector(
          Provider<MainPresenter> mainPresenterProvider,
          Provider<UserManager> userManagerProvider, Provider<EventLogManager> eventLogManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at injectMembers.
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
      assert userManagerProvider !=null;
      this.userManagerProvider = userManagerProvider;
      assert eventLogManagerProvider != null;
      this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<TVMainActivity> create(
          Provider<MainPresenter> mainPresenterProvider,
          Provider<UserManager> userManagerProvider, Provider<EventLogManager> eventLogManagerProvider) {
    return new TVMainActivity_MembersInjector(mainPresenterProvider, userManagerProvider, eventLogManagerProvider);
  }

  @Override
  public void injectMembers(TVMainActivity instance) {
    // Rejects a null activity up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a new or a shared instance, depending on how the provider is scoped.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
  }
}
