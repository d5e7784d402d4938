/*
 * Lets Dagger obtain the Android AccountManager by calling AppModule.provideAccountManager with
 * the application taken from the stored provider, the context AccountManager.get needs.
 */
package com.dorrator.video.di.module;

import android.accounts.AccountManager;

import com.dorrator.video.IVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AppModule module;
  private final Provider<IVApplication> applicationProvider;

  public AppModule_ProvideAccountManagerFactory(
      AppModule module, Provider<IVApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    // Checked only with assertions enabled; otherwise a null provider fails in get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountManager get() {
    // The application is fetched on each call; a null manager raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAccountManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(
      AppModule module, Provider<IVApplication> applicationProvider) {
    return new AppModule_ProvideAccountManagerFactory(module, applicationProvider);
  }
}
