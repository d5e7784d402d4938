/*
 * Assigns the UserManager field of AccountHeaderItemPresenter from its Dagger provider, with a new
 * get call on each injectMembers.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountHeaderItemPresenter_MembersInjector
    implements MembersInjector<AccountHeaderItemPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public AccountHeaderItemPresenter_MembersInjector(Provider<UserManager> userManagerProvider) {
    // Only checked when Java assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AccountHeaderItemPresenter> create(
      Provider<UserManager> userManagerProvider) {
    return new AccountHeaderItemPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(AccountHeaderItemPresenter instance) {
    // Rejects a null target with an explicit message before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
  }
}
