/*
 * Makes DataSourceModule.provideTariffsRepository available as a Dagger Factory. Every get fetches
 * a NetworkApi and SharedPreferences from the providers and passes them with the held module to
 * the static helper, which rejects a null TariffsRepository.
 */
package ru.melsaro.mobilemercury.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;

public final class DataSourceModule_ProvideTariffsRepositoryFactory implements Factory<TariffsRepository> {
  private final DataSourceModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public DataSourceModule_ProvideTariffsRepositoryFactory(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public TariffsRepository get() {
    // This class keeps no TariffsRepository between calls; any caching is left to a scope wrapper
    // the component may place around it.
    return provideTariffsRepository(module, apiProvider.get(), prefProvider.get());
  }

  public static DataSourceModule_ProvideTariffsRepositoryFactory create(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new DataSourceModule_ProvideTariffsRepositoryFactory(module, apiProvider, prefProvider);
  }

  public static TariffsRepository provideTariffsRepository(DataSourceModule instance,
      NetworkApi api, SharedPreferences pref) {
    // A null from provideTariffsRepository raises NullPointerException carrying this message
    // instead of reaching the consumer.
    return Preconditions.checkNotNull(instance.provideTariffsRepository(api, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
