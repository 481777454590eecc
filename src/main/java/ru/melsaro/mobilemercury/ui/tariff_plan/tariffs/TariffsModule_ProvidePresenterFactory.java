/*
 * Builds a TariffPresenter by handing a TariffsRepository to TariffsModule.providePresenter. The
 * factory keeps the module and a repository provider. On every get it pulls a repository from that
 * provider and delegates to the static providePresenter.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository;

public final class TariffsModule_ProvidePresenterFactory implements Factory<TariffPresenter> {
  private final TariffsModule module;

  private final Provider<TariffsRepository> tariffsRepositoryProvider;

  public TariffsModule_ProvidePresenterFactory(TariffsModule module,
      Provider<TariffsRepository> tariffsRepositoryProvider) {
    this.module = module;
    this.tariffsRepositoryProvider = tariffsRepositoryProvider;
  }

  @Override
  public TariffPresenter get() {
    // The repository is requested on each call and never cached here, so any sharing of instances
    // is decided by the provider passed in.
    return providePresenter(module, tariffsRepositoryProvider.get());
  }

  public static TariffsModule_ProvidePresenterFactory create(TariffsModule module,
      Provider<TariffsRepository> tariffsRepositoryProvider) {
    return new TariffsModule_ProvidePresenterFactory(module, tariffsRepositoryProvider);
  }

  public static TariffPresenter providePresenter(TariffsModule instance,
      TariffsRepository tariffsRepository) {
    // If the module returns null, this throws a NullPointerException with the message below, so a
    // null never reaches the fragment.
    return Preconditions.checkNotNull(instance.providePresenter(tariffsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
