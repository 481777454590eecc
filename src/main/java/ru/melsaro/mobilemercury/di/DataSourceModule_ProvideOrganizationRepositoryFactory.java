/*
 * Serves OrganizationRepository to Dagger by delegating to
 * DataSourceModule.provideOrganizationRepository. get collects a NetworkApi and SharedPreferences
 * from the providers given at construction and passes them through the static helper, which calls
 * the module and guards against null.
 */
package ru.melsaro.mobilemercury.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository;

public final class DataSourceModule_ProvideOrganizationRepositoryFactory implements Factory<OrganizationRepository> {
  private final DataSourceModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public DataSourceModule_ProvideOrganizationRepositoryFactory(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public OrganizationRepository get() {
    // Each invocation re-queries both providers and calls the module again. Any sharing of one
    // OrganizationRepository comes from a scope applied by the component, not from this code.
    return provideOrganizationRepository(module, apiProvider.get(), prefProvider.get());
  }

  public static DataSourceModule_ProvideOrganizationRepositoryFactory create(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new DataSourceModule_ProvideOrganizationRepositoryFactory(module, apiProvider, prefProvider);
  }

  public static OrganizationRepository provideOrganizationRepository(DataSourceModule instance,
      NetworkApi api, SharedPreferences pref) {
    // A null return from the module is turned into a NullPointerException with the message shown
    // here.
    return Preconditions.checkNotNull(instance.provideOrganizationRepository(api, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
