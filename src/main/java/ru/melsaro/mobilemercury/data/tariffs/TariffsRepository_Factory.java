/*
 * Supplies TariffsRepository from a SharedPreferences provider and a NetworkApi provider. Unlike
 * the other repository factories, it takes the preferences first, because that is the order the
 * constructor expects. get resolves both providers and builds a new repository on each call.
 */
package ru.melsaro.mobilemercury.data.tariffs;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class TariffsRepository_Factory implements Factory<TariffsRepository> {
  private final Provider<SharedPreferences> prefProvider;

  private final Provider<NetworkApi> apiProvider;

  /**
   * Swapping these parameters would fail to compile, since the two Provider types differ.
   */
  public TariffsRepository_Factory(
      Provider<SharedPreferences> prefProvider, Provider<NetworkApi> apiProvider) {
    this.prefProvider = prefProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TariffsRepository get() {
    // Preferences come before the API here, the reverse of the sibling factories.
    return new TariffsRepository(prefProvider.get(), apiProvider.get());
  }

  public static TariffsRepository_Factory create(
      Provider<SharedPreferences> prefProvider, Provider<NetworkApi> apiProvider) {
    return new TariffsRepository_Factory(prefProvider, apiProvider);
  }

  /**
   * Takes ready values in the same order as the constructor, preferences first.
   */
  public static TariffsRepository newInstance(SharedPreferences prefs, NetworkApi api) {
    return new TariffsRepository(prefs, api);
  }
}
