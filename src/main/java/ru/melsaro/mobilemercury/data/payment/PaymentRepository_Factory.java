/*
 * Supplies PaymentRepository instances from a NetworkApi provider and a SharedPreferences
 * provider. Each call to get reads both providers and constructs a new repository, so this factory
 * keeps no instance of its own. create builds the factory, and newInstance constructs a repository
 * directly.
 */
package ru.melsaro.mobilemercury.data.payment;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public PaymentRepository_Factory(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public PaymentRepository get() {
    // The order, API then preferences, must match the PaymentRepository constructor.
    return new PaymentRepository(apiProvider.get(), prefProvider.get());
  }

  public static PaymentRepository_Factory create(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new PaymentRepository_Factory(apiProvider, prefProvider);
  }

  /**
   * Bypasses the providers when both values are already at hand.
   */
  public static PaymentRepository newInstance(NetworkApi api, SharedPreferences preferences) {
    return new PaymentRepository(api, preferences);
  }
}
