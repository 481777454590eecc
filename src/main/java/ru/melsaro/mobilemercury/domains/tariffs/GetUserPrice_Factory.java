/*
 * Builds GetUserPrice instances for Dagger, pulling a TariffsRepository from the stored provider
 * at each request rather than at factory creation.
 */
package ru.melsaro.mobilemercury.domains.tariffs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;

public final class GetUserPrice_Factory implements Factory<GetUserPrice> {
  /**
   * Held as given and only called from get().
   */
  private final Provider<TariffsRepository> tariffsRepositoryProvider;

  public GetUserPrice_Factory(Provider<TariffsRepository> tariffsRepositoryProvider) {
    this.tariffsRepositoryProvider = tariffsRepositoryProvider;
  }

  @Override
  public GetUserPrice get() {
    // Nothing is cached: repeated calls return distinct GetUserPrice objects.
    return newInstance(tariffsRepositoryProvider.get());
  }

  public static GetUserPrice_Factory create(Provider<TariffsRepository> tariffsRepositoryProvider) {
    return new GetUserPrice_Factory(tariffsRepositoryProvider);
  }

  /**
   * Same construction as get(), without the provider step.
   */
  public static GetUserPrice newInstance(TariffsRepository tariffsRepository) {
    return new GetUserPrice(tariffsRepository);
  }
}
