/*
 * Creates GetTariffs objects on demand from a TariffsRepository supplied by the stored provider,
 * with construction going through newInstance.
 */
package ru.melsaro.mobilemercury.domains.tariffs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;

public final class GetTariffs_Factory implements Factory<GetTariffs> {
  private final Provider<TariffsRepository> tariffsRepositoryProvider;

  public GetTariffs_Factory(Provider<TariffsRepository> tariffsRepositoryProvider) {
    this.tariffsRepositoryProvider = tariffsRepositoryProvider;
  }

  @Override
  public GetTariffs get() {
    // One provider lookup and one new GetTariffs per call.
    return newInstance(tariffsRepositoryProvider.get());
  }

  public static GetTariffs_Factory create(Provider<TariffsRepository> tariffsRepositoryProvider) {
    return new GetTariffs_Factory(tariffsRepositoryProvider);
  }

  /**
   * Usable without Dagger when a repository is already available.
   */
  public static GetTariffs newInstance(TariffsRepository tariffsRepository) {
    return new GetTariffs(tariffsRepository);
  }
}
