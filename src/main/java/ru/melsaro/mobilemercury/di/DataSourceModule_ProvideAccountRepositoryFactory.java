/*
 * Wraps DataSourceModule.provideAccountRepository as a Dagger Factory. Each get pulls a NetworkApi
 * and SharedPreferences from their providers and passes them, with the held module, to the static
 * helper. The helper calls the module and refuses a null repository.
 */
package ru.melsaro.mobilemercury.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class DataSourceModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final DataSourceModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public DataSourceModule_ProvideAccountRepositoryFactory(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public AccountRepository get() {
    // Providers are asked on every call and nothing is cached here. Whether callers share one
    // AccountRepository depends on how the component wraps this factory.
    return provideAccountRepository(module, apiProvider.get(), prefProvider.get());
  }

  public static DataSourceModule_ProvideAccountRepositoryFactory create(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new DataSourceModule_ProvideAccountRepositoryFactory(module, apiProvider, prefProvider);
  }

  public static AccountRepository provideAccountRepository(DataSourceModule instance,
      NetworkApi api, SharedPreferences pref) {
    // If provideAccountRepository returns null, this throws NullPointerException with the shown
    // message instead of handing null to an injection site.
    return Preconditions.checkNotNull(instance.provideAccountRepository(api, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
