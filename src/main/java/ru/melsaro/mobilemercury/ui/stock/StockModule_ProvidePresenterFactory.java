/*
 * Builds a StockPresenter by passing a StockRepository and an EnterpriseRepository, each taken
 * from its own provider, to the StockModule's providePresenter method. Nothing is cached here:
 * every get() asks both providers again and calls the module again, and a null result is turned
 * into an exception.
 */
package ru.melsaro.mobilemercury.ui.stock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.stock.StockRepository;

public final class StockModule_ProvidePresenterFactory implements Factory<StockPresenter> {
  private final StockModule module;

  private final Provider<StockRepository> stockRepositoryProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  public StockModule_ProvidePresenterFactory(StockModule module,
      Provider<StockRepository> stockRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    this.module = module;
    this.stockRepositoryProvider = stockRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
  }

  @Override
  public StockPresenter get() {
    // Java evaluates arguments left to right, so the stock repository provider is asked before the
    // enterprise one, and both are asked before the module method runs.
    return providePresenter(module, stockRepositoryProvider.get(), enterpriseRepositoryProvider.get());
  }

  public static StockModule_ProvidePresenterFactory create(StockModule module,
      Provider<StockRepository> stockRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    return new StockModule_ProvidePresenterFactory(module, stockRepositoryProvider, enterpriseRepositoryProvider);
  }

  public static StockPresenter providePresenter(StockModule instance,
      StockRepository stockRepository, EnterpriseRepository enterpriseRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of letting null reach the injected field.
    return Preconditions.checkNotNull(instance.providePresenter(stockRepository, enterpriseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
