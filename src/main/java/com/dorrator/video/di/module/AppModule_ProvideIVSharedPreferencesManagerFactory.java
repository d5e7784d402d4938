/*
 * Lets Dagger obtain a SharedPreferencesManager by calling
 * AppModule.provideSharedPreferencesManager with the SharedPreferences taken from the stored
 * provider. Each get() wraps the preferences in a new manager.
 */
package com.dorrator.video.di.module;

import android.content.SharedPreferences;

import com.dorrator.video.managers.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIVSharedPreferencesManagerFactory implements Factory<SharedPreferencesManager> {
  private final AppModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideIVSharedPreferencesManagerFactory(
          AppModule module,
          Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; a null provider otherwise fails in get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    // The preferences are fetched on every call; a null manager from the module raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
            module.provideSharedPreferencesManager(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesManager> create(AppModule module,
                                                         Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideIVSharedPreferencesManagerFactory(module, sharedPreferencesProvider);
  }
}
