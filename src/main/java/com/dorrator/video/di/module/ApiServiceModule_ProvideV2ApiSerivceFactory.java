/*
 * Lets Dagger obtain a V2ApiService by calling ApiServiceModule.provideV2ApiService with an
 * OkHttpClient and a GsonConverterFactory from the stored providers. It mirrors the v1 factory
 * except for the module method it calls, so both services receive the same kinds of client and
 * converter.
 */
package com.dorrator.video.di.module;

import com.dorrator.data.api.V2ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceModule_ProvideV2ApiSerivceFactory implements Factory<V2ApiService> {
  private final ApiServiceModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ApiServiceModule_ProvideV2ApiSerivceFactory(
          ApiServiceModule module,
          Provider<OkHttpClient> okHttpClientProvider,
          Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    // These asserts run only when the VM has assertions enabled; a null provider otherwise fails
    // on the first get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public V2ApiService get() {
    // The client is fetched before the converter, matching the parameter order; a null service is
    // rejected with the message below.
    return Preconditions.checkNotNull(
        module.provideV2ApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<V2ApiService> create(ApiServiceModule module,
                                             Provider<OkHttpClient> okHttpClientProvider,
                                             Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ApiServiceModule_ProvideV2ApiSerivceFactory(module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}
