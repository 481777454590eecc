/*
 * Builds EnterpriseRepository instances for Dagger from three providers: shared preferences, the
 * NetworkApi client and the Room AppDatabase. create wraps the providers once, and get resolves
 * them on each call. newInstance is the single place the constructor is called, with arguments in
 * the order preferences, api, database.
 */
package ru.melsaro.mobilemercury.data.enterprise;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.database.AppDatabase;
import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class EnterpriseRepository_Factory implements Factory<EnterpriseRepository> {
  private final Provider<SharedPreferences> prefProvider;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<AppDatabase> databaseProvider;

  public EnterpriseRepository_Factory(Provider<SharedPreferences> prefProvider,
      Provider<NetworkApi> apiProvider, Provider<AppDatabase> databaseProvider) {
    this.prefProvider = prefProvider;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EnterpriseRepository get() {
    // Each call asks every provider again and constructs a new repository. Whether the three
    // dependencies are shared between repositories depends only on what the providers return.
    return newInstance(prefProvider.get(), apiProvider.get(), databaseProvider.get());
  }

  public static EnterpriseRepository_Factory create(Provider<SharedPreferences> prefProvider,
      Provider<NetworkApi> apiProvider, Provider<AppDatabase> databaseProvider) {
    return new EnterpriseRepository_Factory(prefProvider, apiProvider, databaseProvider);
  }

  /**
   * Lets callers that already hold the concrete dependencies build a repository without any
   * Provider.
   */
  public static EnterpriseRepository newInstance(SharedPreferences pref, NetworkApi api,
      AppDatabase database) {
    return new EnterpriseRepository(pref, api, database);
  }
}
