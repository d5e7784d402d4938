/*
 * Dagger members injector for OfflineView: it holds a UserManager provider, and each injectMembers
 * call fetches a UserManager from it and assigns it to the package-visible userManager field.
 */
package com.dorrator.video.ui.widget;

import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineView_MembersInjector implements MembersInjector<OfflineView> {
  private final Provider<UserManager> userManagerProvider;

  public OfflineView_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<OfflineView> create(Provider<UserManager> userManagerProvider) {
      return new OfflineView_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(OfflineView instance) {
    // A null instance fails immediately with a NullPointerException instead of being injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
  }
}
