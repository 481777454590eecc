/*
 * Connects DataSourceModule.provideAuthRepository to Dagger's Factory contract. Each get resolves
 * the NetworkApi and SharedPreferences providers, then the static helper calls the module with
 * both and checks that it did not get null.
 */
package ru.melsaro.mobilemercury.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class DataSourceModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final DataSourceModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public DataSourceModule_ProvideAuthRepositoryFactory(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public AuthRepository get() {
    // Dependencies are resolved in argument order, api first, then preferences, on every call, and
    // this class caches no AuthRepository.
    return provideAuthRepository(module, apiProvider.get(), prefProvider.get());
  }

  public static DataSourceModule_ProvideAuthRepositoryFactory create(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new DataSourceModule_ProvideAuthRepositoryFactory(module, apiProvider, prefProvider);
  }

  public static AuthRepository provideAuthRepository(DataSourceModule instance, NetworkApi api,
      SharedPreferences pref) {
    // Throws NullPointerException with this message when the module yields null, rather than
    // injecting a missing repository.
    return Preconditions.checkNotNull(instance.provideAuthRepository(api, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
