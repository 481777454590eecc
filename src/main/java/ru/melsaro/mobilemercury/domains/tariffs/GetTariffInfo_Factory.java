/*
 * Produces GetTariffInfo instances by fetching a TariffsRepository from the stored provider on
 * each request and passing it to the GetTariffInfo constructor.
 */
package ru.melsaro.mobilemercury.domains.tariffs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;

public final class GetTariffInfo_Factory implements Factory<GetTariffInfo> {
  /**
   * Kept unresolved; its get() runs once per call to this factory's get().
   */
  private final Provider<TariffsRepository> tariffsRepositoryProvider;

  public GetTariffInfo_Factory(Provider<TariffsRepository> tariffsRepositoryProvider) {
    this.tariffsRepositoryProvider = tariffsRepositoryProvider;
  }

  @Override
  public GetTariffInfo get() {
    // Returns a new object on every call; nothing is reused.
    return newInstance(tariffsRepositoryProvider.get());
  }

  public static GetTariffInfo_Factory create(
      Provider<TariffsRepository> tariffsRepositoryProvider) {
    return new GetTariffInfo_Factory(tariffsRepositoryProvider);
  }

  public static GetTariffInfo newInstance(TariffsRepository tariffsRepository) {
    return new GetTariffInfo(tariffsRepository);
  }
}
