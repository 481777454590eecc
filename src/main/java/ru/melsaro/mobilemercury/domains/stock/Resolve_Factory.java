/*
 * Builds Resolve objects from two dependencies, a StockRepository and an EnterpriseRepository,
 * both taken from providers stored at construction. Each get() resolves both providers and passes
 * the results, in that order, to the Resolve constructor. It produces a new object per call.
 */
package ru.melsaro.mobilemercury.domains.stock;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.stock.StockRepository;

public final class Resolve_Factory implements Factory<Resolve> {
  private final Provider<StockRepository> stockRepositoryProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  /**
   * Stores both providers untouched; neither is called until get().
   */
  public Resolve_Factory(Provider<StockRepository> stockRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    this.stockRepositoryProvider = stockRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
  }

  @Override
  public Resolve get() {
    // Java evaluates arguments left to right, so the stock provider is queried before the
    // enterprise one.
    return newInstance(stockRepositoryProvider.get(), enterpriseRepositoryProvider.get());
  }

  public static Resolve_Factory create(Provider<StockRepository> stockRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    return new Resolve_Factory(stockRepositoryProvider, enterpriseRepositoryProvider);
  }

  public static Resolve newInstance(StockRepository stockRepository,
      EnterpriseRepository enterpriseRepository) {
    return new Resolve(stockRepository, enterpriseRepository);
  }
}
