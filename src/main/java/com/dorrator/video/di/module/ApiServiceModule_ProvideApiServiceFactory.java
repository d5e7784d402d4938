/*
 * Lets Dagger obtain an ApiService by calling ApiServiceModule.provideApiService with an
 * OkHttpClient and a GsonConverterFactory drawn from the stored providers. Each get() pulls both
 * dependencies afresh and builds a new Retrofit service, since nothing is cached in this class.
 */
package com.dorrator.video.di.module;

import com.dorrator.data.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiServiceModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ApiServiceModule_ProvideApiServiceFactory(
      ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    // Checked only with assertions enabled; without them a null is kept until get() dereferences
    // it.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public ApiService get() {
    // Both providers are queried on every call, client first; a null service from the module
    // triggers a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ApiServiceModule_ProvideApiServiceFactory(
        module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}
