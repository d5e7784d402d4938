/*
 * Lets Dagger obtain the OkHttpClient by calling ApiServiceModule.provideOkHttpClient with the
 * application taken from the stored provider. Every get() builds a new client with its own
 * interceptors and timeouts.
 */
package com.dorrator.video.di.module;

import com.dorrator.video.IVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;
  private final Provider<IVApplication> applicationProvider;

  public ApiServiceModule_ProvideOkHttpClientFactory(
      ApiServiceModule module, Provider<IVApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    // The assert runs only when assertions are enabled; a null provider otherwise fails in get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // The application is fetched from its provider on each call; a null client from the module
    // raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApiServiceModule module, Provider<IVApplication> applicationProvider) {
    return new ApiServiceModule_ProvideOkHttpClientFactory(module, applicationProvider);
  }
}
