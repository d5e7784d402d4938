/*
 * Dagger members injector that fills TokenInterceptor's three @Inject fields from stored
 * providers. The constructor or the static create factory captures the providers once. Each
 * injectMembers call then asks every provider for a value, so whether the instances are shared or
 * new depends on how each provider is scoped.
 */
package com.dorrator.video.network;

import android.accounts.AccountManager;

import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenInterceptor_MembersInjector implements MembersInjector<TokenInterceptor> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<UserAccountManager> userAccountManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public TokenInterceptor_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    // The asserts run only with assertions enabled, so in normal builds a null provider surfaces
    // later, as a NullPointerException during injectMembers.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userAccountManagerProvider != null;
    this.userAccountManagerProvider = userAccountManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<TokenInterceptor> create(
      Provider<UserManager> userManagerProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
      return new TokenInterceptor_MembersInjector(userManagerProvider, userAccountManagerProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(TokenInterceptor instance) {
    // A null target fails at once with an explanatory message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order, so if a provider throws, the earlier fields are already set
    // and the later ones keep their old values.
    instance.userManager = userManagerProvider.get();
    instance.userAccountManager = userAccountManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }
}
