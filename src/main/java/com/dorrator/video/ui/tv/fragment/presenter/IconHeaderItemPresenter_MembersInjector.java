/*
 * Assigns the UserManager field of IconHeaderItemPresenter from its Dagger provider, with a new
 * get call on each injectMembers.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconHeaderItemPresenter_MembersInjector
    implements MembersInjector<IconHeaderItemPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public IconHeaderItemPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    // Only checked when Java assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<IconHeaderItemPresenter> create(
      Provider<UserManager> userManagerProvider) {
    return new IconHeaderItemPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(IconHeaderItemPresenter instance) {
    // Rejects a null target with an explicit message before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
  }
}
