/*
 * Exposes DataSourceModule.provideAppRepository to Dagger as a Factory of ApplicationRepository.
 * get reads the current NetworkApi and SharedPreferences from the providers and hands them to the
 * static helper along with the stored module. The helper enforces a non-null result.
 */
package ru.melsaro.mobilemercury.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.application.ApplicationRepository;
import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class DataSourceModule_ProvideAppRepositoryFactory implements Factory<ApplicationRepository> {
  private final DataSourceModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public DataSourceModule_ProvideAppRepositoryFactory(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public ApplicationRepository get() {
    // Nothing is memoised here; a fresh provideAppRepository call happens per get unless a scope
    // wrapper in the component caches it.
    return provideAppRepository(module, apiProvider.get(), prefProvider.get());
  }

  public static DataSourceModule_ProvideAppRepositoryFactory create(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new DataSourceModule_ProvideAppRepositoryFactory(module, apiProvider, prefProvider);
  }

  public static ApplicationRepository provideAppRepository(DataSourceModule instance,
      NetworkApi api, SharedPreferences pref) {
    // A null from the module becomes a NullPointerException carrying this message, so a broken
    // provider fails at injection time.
    return Preconditions.checkNotNull(instance.provideAppRepository(api, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
