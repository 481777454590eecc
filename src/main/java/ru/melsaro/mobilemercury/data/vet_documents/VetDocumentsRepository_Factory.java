/*
 * Builds VetDocumentsRepository objects for Dagger from a NetworkApi and SharedPreferences drawn
 * from two providers on each get call. newInstance skips the providers and serves callers that
 * already hold both values.
 */
package ru.melsaro.mobilemercury.data.vet_documents;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;

public final class VetDocumentsRepository_Factory implements Factory<VetDocumentsRepository> {
  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public VetDocumentsRepository_Factory(Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public VetDocumentsRepository get() {
    // Both providers are asked again on every call and nothing is cached here, so each call yields
    // a new repository unless the component wraps this factory in a scope.
    return new VetDocumentsRepository(apiProvider.get(), prefProvider.get());
  }

  public static VetDocumentsRepository_Factory create(Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    return new VetDocumentsRepository_Factory(apiProvider, prefProvider);
  }

  public static VetDocumentsRepository newInstance(NetworkApi api, SharedPreferences pref) {
    return new VetDocumentsRepository(api, pref);
  }
}
