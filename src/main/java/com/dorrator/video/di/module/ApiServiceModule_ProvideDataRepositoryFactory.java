/*
 * Lets Dagger obtain an IVDataRepository by calling ApiServiceModule.provideDataRepository with
 * the v1 and v2 services drawn from the stored providers. Each get() asks both providers again and
 * builds a new repository, so single-instance behaviour depends on how the caller wraps this
 * factory.
 */
package com.dorrator.video.di.module;

import com.dorrator.data.api.ApiService;
import com.dorrator.data.api.V2ApiService;
import com.dorrator.data.model.repository.IVDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideDataRepositoryFactory implements Factory<IVDataRepository> {
  private final ApiServiceModule module;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<V2ApiService> v2ApiServiceProvider;

  public ApiServiceModule_ProvideDataRepositoryFactory(
          ApiServiceModule module,
          Provider<ApiService> apiServiceProvider,
          Provider<V2ApiService> v2ApiServiceProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert v2ApiServiceProvider != null;
    this.v2ApiServiceProvider = v2ApiServiceProvider;
  }

  @Override
  public IVDataRepository get() {
    // apiServiceProvider is queried before v2ApiServiceProvider, matching the module method's
    // parameter order; a null result is rejected with the message below.
    return Preconditions.checkNotNull(
            module.provideDataRepository(apiServiceProvider.get(), v2ApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IVDataRepository> create(ApiServiceModule module,
                                                 Provider<ApiService> apiServiceProvider,
                                                 Provider<V2ApiService> v2ApiServiceProvider) {
    return new ApiServiceModule_ProvideDataRepositoryFactory(module, apiServiceProvider, v2ApiServiceProvider);
  }
}
