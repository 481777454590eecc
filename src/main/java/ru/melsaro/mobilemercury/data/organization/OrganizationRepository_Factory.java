/*
 * Builds OrganizationRepository for the dependency graph from a NetworkApi provider and a
 * SharedPreferences provider. get asks both providers on each call and returns a new repository
 * each time. create wraps the providers in a factory, and newInstance takes ready values without
 * any providers.
 */
package ru.melsaro.mobilemercury.data.organization;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class OrganizationRepository_Factory implements Factory<OrganizationRepository> {
  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public OrganizationRepository_Factory(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  /**
   * Builds a separate instance on each call, because nothing here caches the result.
   */
  @Override
  public OrganizationRepository get() {
    // The arguments follow the constructor's order, with the API first and the preferences second.
    return new OrganizationRepository(apiProvider.get(), prefProvider.get());
  }

  public static OrganizationRepository_Factory create(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new OrganizationRepository_Factory(apiProvider, prefProvider);
  }

  /**
   * For callers that already hold both dependencies.
   */
  public static OrganizationRepository newInstance(NetworkApi api,
      SharedPreferences preferences) {
    return new OrganizationRepository(api, preferences);
  }
}
