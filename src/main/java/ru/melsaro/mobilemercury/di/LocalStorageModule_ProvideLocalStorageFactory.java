/*
 * Turns LocalStorageModule.provideLocalStorage into a Dagger Factory for SharedPreferences,
 * feeding it the Context from a provider that AppContextModule binds. Each DataSourceModule
 * repository factory takes these preferences alongside NetworkApi.
 */
package ru.melsaro.mobilemercury.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideLocalStorageFactory implements Factory<SharedPreferences> {
  private final LocalStorageModule module;

  private final Provider<Context> contextProvider;

  public LocalStorageModule_ProvideLocalStorageFactory(LocalStorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context provider is queried on every call and the resulting SharedPreferences is not
    // cached here.
    return provideLocalStorage(module, contextProvider.get());
  }

  public static LocalStorageModule_ProvideLocalStorageFactory create(LocalStorageModule module,
      Provider<Context> contextProvider) {
    return new LocalStorageModule_ProvideLocalStorageFactory(module, contextProvider);
  }

  public static SharedPreferences provideLocalStorage(LocalStorageModule instance, Context context) {
    // A null from the module throws NullPointerException with this message, so no repository gets
    // null preferences.
    return Preconditions.checkNotNull(instance.provideLocalStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
