/*
 * Lets Dagger obtain an EventLogManager by calling AppModule.provideEventLogManager with a
 * UserManager, a SharedPreferencesManager and an IVDataRepository drawn from the stored providers.
 * Each get() queries all three providers and builds a new manager, so any sharing of one instance
 * depends on how this factory is wrapped.
 */
package com.dorrator.video.di.module;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEventLogManagerFactory implements Factory<EventLogManager> {
  private final AppModule module;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
  private final Provider<IVDataRepository> dataRepositoryProvider;

  public AppModule_ProvideEventLogManagerFactory(
          AppModule module,
          Provider<UserManager> userManagerProvider,
          Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
          Provider<IVDataRepository> dataRepositoryProvider) {
    // These asserts run only when the VM has assertions enabled; without them a null provider is
    // stored and fails with a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public EventLogManager get() {
    // The three provider.get() calls are evaluated left to right, user manager first, then
    // preferences, then repository; a null manager from the module is rejected with the message
    // below.
    return Preconditions.checkNotNull(
            module.provideEventLogManager(userManagerProvider.get(), sharedPreferencesManagerProvider.get(), dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventLogManager> create(
          AppModule module,
          Provider<UserManager> userManagerProvider,
          Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
          Provider<IVDataRepository> dataRepositoryProvider) {
    return new AppModule_ProvideEventLogManagerFactory(module, userManagerProvider, sharedPreferencesManagerProvider, dataRepositoryProvider);
  }
}
