/*
 * Supplies StockRepository from two providers, one for NetworkApi and one for SharedPreferences.
 * get resolves both providers on every call and constructs a new repository each time. create
 * builds the factory from providers, and newInstance takes plain values instead.
 */
package ru.melsaro.mobilemercury.data.stock;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class StockRepository_Factory implements Factory<StockRepository> {
  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public StockRepository_Factory(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public StockRepository get() {
    // Passes the API before the preferences, the order the StockRepository constructor takes.
    return new StockRepository(apiProvider.get(), prefProvider.get());
  }

  public static StockRepository_Factory create(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new StockRepository_Factory(apiProvider, prefProvider);
  }

  /**
   * For callers that hold both dependencies already.
   */
  public static StockRepository newInstance(NetworkApi api, SharedPreferences preferences) {
    return new StockRepository(api, preferences);
  }
}
