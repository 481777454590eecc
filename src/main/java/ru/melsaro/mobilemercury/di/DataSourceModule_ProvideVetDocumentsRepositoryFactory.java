/*
 * Supplies VetDocumentsRepository through DataSourceModule.provideVetDocumentsRepository. get
 * takes a NetworkApi and SharedPreferences from the providers and the static helper calls the
 * module and rejects null. Unlike VetDocumentsRepository_Factory, which calls the constructor
 * directly, this route lets the module method decide how the repository is built.
 */
package ru.melsaro.mobilemercury.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository;

public final class DataSourceModule_ProvideVetDocumentsRepositoryFactory implements Factory<VetDocumentsRepository> {
  private final DataSourceModule module;

  private final Provider<NetworkApi> apiProvider;

  private final Provider<SharedPreferences> prefProvider;

  public DataSourceModule_ProvideVetDocumentsRepositoryFactory(DataSourceModule module,
      Provider<NetworkApi> apiProvider, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public VetDocumentsRepository get() {
    // No instance is kept here; each get reruns the module method with freshly provided arguments
    // unless the component caches the result through a scope.
    return provideVetDocumentsRepository(module, apiProvider.get(), prefProvider.get());
  }

  public static DataSourceModule_ProvideVetDocumentsRepositoryFactory create(
      DataSourceModule module, Provider<NetworkApi> apiProvider,
      Provider<SharedPreferences> prefProvider) {
    return new DataSourceModule_ProvideVetDocumentsRepositoryFactory(module, apiProvider, prefProvider);
  }

  public static VetDocumentsRepository provideVetDocumentsRepository(DataSourceModule instance,
      NetworkApi api, SharedPreferences pref) {
    // A null repository from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVetDocumentsRepository(api, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
