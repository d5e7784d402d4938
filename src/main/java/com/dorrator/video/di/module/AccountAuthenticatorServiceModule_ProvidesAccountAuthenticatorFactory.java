/*
 * Adapts AccountAuthenticatorServiceModule.provideAccountAuthenticator to Dagger's Factory
 * interface. The constructor stores the module and one Provider for each of the method's
 * parameters. get() pulls one value from each provider, passes them in the method's parameter
 * order and rejects a null result, while create() is a static shorthand for the constructor.
 * Nothing is cached here, so each get() yields a fresh authenticator unless the caller wraps this
 * factory.
 */
package com.dorrator.video.di.module;

import android.accounts.AccountManager;

import com.dorrator.video.IVApplication;
import com.dorrator.video.account.AccountAuthenticator;
import com.dorrator.video.managers.UserAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountAuthenticatorServiceModule_ProvidesAccountAuthenticatorFactory implements Factory<AccountAuthenticator> {
  private final AccountAuthenticatorServiceModule module;
  private final Provider<IVApplication> applicationProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<UserAccountManager> userAccountManagerProvider;
  /**
   * The two String providers are told apart only by position: accountTypeProvider feeds
   * accountType and authorityProvider feeds authority, so swapping them at construction swaps the
   * values with no type error.
   */
  private final Provider<String> accountTypeProvider;
  private final Provider<String> authorityProvider;

  public AccountAuthenticatorServiceModule_ProvidesAccountAuthenticatorFactory(
      AccountAuthenticatorServiceModule module,
      Provider<IVApplication> applicationProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<String> accountTypeProvider,
      Provider<String> authorityProvider) {
    // These asserts run only when the VM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert userAccountManagerProvider != null;
    this.userAccountManagerProvider = userAccountManagerProvider;
    assert accountTypeProvider != null;
    this.accountTypeProvider = accountTypeProvider;
    assert authorityProvider != null;
    this.authorityProvider = authorityProvider;
  }

  @Override
  public AccountAuthenticator get() {
    // The five provider.get() calls are evaluated left to right before the module method runs;
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAccountAuthenticator(
            applicationProvider.get(),
            accountManagerProvider.get(),
            userAccountManagerProvider.get(),
            accountTypeProvider.get(),
            authorityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountAuthenticator> create(
      AccountAuthenticatorServiceModule module,
      Provider<IVApplication> applicationProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<String> accountTypeProvider,
      Provider<String> authorityProvider) {
    return new AccountAuthenticatorServiceModule_ProvidesAccountAuthenticatorFactory(
        module,
        applicationProvider,
        accountManagerProvider,
        userAccountManagerProvider,
        accountTypeProvider,
        authorityProvider);
  }
}
