/*
 * Supplies GetTariffsGroup objects for Dagger, resolving a TariffsRepository lazily inside get(),
 * so the repository is not needed when the factory is created.
 */
package ru.melsaro.mobilemercury.domains.tariffs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;

public final class GetTariffsGroup_Factory implements Factory<GetTariffsGroup> {
  private final Provider<TariffsRepository> tariffsRepositoryProvider;

  public GetTariffsGroup_Factory(Provider<TariffsRepository> tariffsRepositoryProvider) {
    this.tariffsRepositoryProvider = tariffsRepositoryProvider;
  }

  @Override
  public GetTariffsGroup get() {
    // Each call builds a separate GetTariffsGroup; whether the repository is shared depends on the
    // provider's own behaviour.
    return newInstance(tariffsRepositoryProvider.get());
  }

  public static GetTariffsGroup_Factory create(
      Provider<TariffsRepository> tariffsRepositoryProvider) {
    // Wraps the provider as passed.
    return new GetTariffsGroup_Factory(tariffsRepositoryProvider);
  }

  public static GetTariffsGroup newInstance(TariffsRepository tariffsRepository) {
    return new GetTariffsGroup(tariffsRepository);
  }
}
