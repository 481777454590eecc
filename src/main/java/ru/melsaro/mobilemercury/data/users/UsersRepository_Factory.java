/*
 * Supplies UsersRepository from a NetworkApi provider and a SharedPreferences provider. get reads
 * both providers and constructs a new repository each time it is called. create builds the
 * factory, and newInstance constructs a repository directly from values.
 */
package ru.melsaro.mobilemercury.data.users;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class UsersRepository_Factory implements Factory<UsersRepository> {
  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public UsersRepository_Factory(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public UsersRepository get() {
    // Follows the constructor's order, with the API first and the preferences second.
    return new UsersRepository(apiProvider.get(), prefProvider.get());
  }

  public static UsersRepository_Factory create(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new UsersRepository_Factory(apiProvider, prefProvider);
  }

  /**
   * Bypasses the providers when both dependencies are already available.
   */
  public static UsersRepository newInstance(NetworkApi api, SharedPreferences preferences) {
    return new UsersRepository(api, preferences);
  }
}
