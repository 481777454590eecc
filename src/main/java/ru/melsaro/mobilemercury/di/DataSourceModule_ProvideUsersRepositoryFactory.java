/*
 * Provides UsersRepository to Dagger through DataSourceModule.provideUsersRepository. get obtains
 * a NetworkApi and SharedPreferences from the providers passed in, and the static helper calls the
 * module with them and checks the result is non-null.
 */
package ru.melsaro.mobilemercury.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.data.users.UsersRepository;

public final class DataSourceModule_ProvideUsersRepositoryFactory implements Factory<UsersRepository> {
  private final DataSourceModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public DataSourceModule_ProvideUsersRepositoryFactory(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public UsersRepository get() {
    // Both providers are resolved on each call and the module method runs each time, with no
    // caching in this class.
    return provideUsersRepository(module, apiProvider.get(), prefProvider.get());
  }

  public static DataSourceModule_ProvideUsersRepositoryFactory create(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new DataSourceModule_ProvideUsersRepositoryFactory(module, apiProvider, prefProvider);
  }

  public static UsersRepository provideUsersRepository(DataSourceModule instance, NetworkApi api,
      SharedPreferences pref) {
    // When the module hands back null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideUsersRepository(api, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
