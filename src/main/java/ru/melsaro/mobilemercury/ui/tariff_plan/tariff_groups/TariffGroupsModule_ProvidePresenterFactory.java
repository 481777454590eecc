/*
 * Creates a TariffGroupsPresenter by taking a TariffsRepository from its provider and passing it
 * to the TariffGroupsModule's providePresenter. The module instance is fixed at construction,
 * while the repository is requested anew on each get(), so the provider alone decides whether
 * repositories are shared.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;

public final class TariffGroupsModule_ProvidePresenterFactory implements Factory<TariffGroupsPresenter> {
  private final TariffGroupsModule module;

  private final Provider<TariffsRepository> tariffsRepositoryProvider;

  public TariffGroupsModule_ProvidePresenterFactory(TariffGroupsModule module,
      Provider<TariffsRepository> tariffsRepositoryProvider) {
    this.module = module;
    this.tariffsRepositoryProvider = tariffsRepositoryProvider;
  }

  @Override
  public TariffGroupsPresenter get() {
    return providePresenter(module, tariffsRepositoryProvider.get());
  }

  public static TariffGroupsModule_ProvidePresenterFactory create(TariffGroupsModule module,
      Provider<TariffsRepository> tariffsRepositoryProvider) {
    return new TariffGroupsModule_ProvidePresenterFactory(module, tariffsRepositoryProvider);
  }

  public static TariffGroupsPresenter providePresenter(TariffGroupsModule instance,
      TariffsRepository tariffsRepository) {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message, so get() never yields null.
    return Preconditions.checkNotNull(instance.providePresenter(tariffsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
