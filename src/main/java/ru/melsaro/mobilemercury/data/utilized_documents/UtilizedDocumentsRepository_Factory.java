/*
 * Supplies UtilizedDocumentsRepository from a NetworkApi provider and a SharedPreferences
 * provider. get calls each provider at the moment it runs and builds a new repository, so repeated
 * calls return distinct objects. create builds the factory from providers, and newInstance builds
 * the repository straight from values.
 */
package ru.melsaro.mobilemercury.data.utilized_documents;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class UtilizedDocumentsRepository_Factory
    implements Factory<UtilizedDocumentsRepository> {
  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public UtilizedDocumentsRepository_Factory(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public UtilizedDocumentsRepository get() {
    // A new repository on every call, with the API passed before the preferences to match the
    // constructor.
    return new UtilizedDocumentsRepository(apiProvider.get(), prefProvider.get());
  }

  public static UtilizedDocumentsRepository_Factory create(
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    return new UtilizedDocumentsRepository_Factory(apiProvider, prefProvider);
  }

  /**
   * For callers that already hold both dependencies and need no providers.
   */
  public static UtilizedDocumentsRepository newInstance(NetworkApi api,
      SharedPreferences preferences) {
    return new UtilizedDocumentsRepository(api, preferences);
  }
}
