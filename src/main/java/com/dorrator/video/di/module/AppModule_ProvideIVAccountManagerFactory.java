/*
 * Lets Dagger obtain the UserAccountManager by calling AppModule.provideIVAccountManager with the
 * AccountManager and the account type and authority strings from the stored providers. Each get()
 * queries all three providers and builds a new manager.
 */
package com.dorrator.video.di.module;

import android.accounts.AccountManager;

import com.dorrator.video.managers.UserAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIVAccountManagerFactory implements Factory<UserAccountManager> {
  private final AppModule module;
  private final Provider<AccountManager> accountManagerProvider;
  /**
   * The two String providers share a type and are matched to parameters only by position, so
   * passing them in the wrong order swaps account type and authority silently.
   */
  private final Provider<String> accountTypeProvider;
  private final Provider<String> authorityProvider;

  public AppModule_ProvideIVAccountManagerFactory(
          AppModule module,
          Provider<AccountManager> accountManagerProvider,
          Provider<String> accountTypeProvider,
          Provider<String> authorityProvider) {
    // These asserts run only when assertions are enabled; a null provider otherwise fails on the
    // first get().
    assert module != null;
    this.module = module;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert accountTypeProvider != null;
    this.accountTypeProvider = accountTypeProvider;
    assert authorityProvider != null;
    this.authorityProvider = authorityProvider;
  }

  @Override
  public UserAccountManager get() {
    // Providers are queried in parameter order, account manager, then type, then authority; a null
    // result raises NullPointerException.
    return Preconditions.checkNotNull(
            module.provideIVAccountManager(accountManagerProvider.get(), accountTypeProvider.get(), authorityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAccountManager> create(AppModule module,
                                                          Provider<AccountManager> accountManagerProvider,
                                                          Provider<String> accountTypeProvider,
                                                          Provider<String> authorityProvider) {
    return new AppModule_ProvideIVAccountManagerFactory(module, accountManagerProvider, accountTypeProvider, authorityProvider);
  }
}
