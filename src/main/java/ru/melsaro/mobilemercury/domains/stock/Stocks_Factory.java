/*
 * Supplies Stocks objects for Dagger, combining a StockRepository and an EnterpriseRepository
 * obtained from stored providers each time an instance is requested. Construction goes through
 * newInstance, which callers can also use directly when they already hold both repositories.
 */
package ru.melsaro.mobilemercury.domains.stock;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.stock.StockRepository;

public final class Stocks_Factory implements Factory<Stocks> {
  private final Provider<StockRepository> stockRepositoryProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  public Stocks_Factory(Provider<StockRepository> stockRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    this.stockRepositoryProvider = stockRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
  }

  @Override
  public Stocks get() {
    // The stock provider is called first, then the enterprise one; each call returns a new Stocks.
    return newInstance(stockRepositoryProvider.get(), enterpriseRepositoryProvider.get());
  }

  public static Stocks_Factory create(Provider<StockRepository> stockRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    return new Stocks_Factory(stockRepositoryProvider, enterpriseRepositoryProvider);
  }

  /**
   * Parameter order must match the Stocks constructor: stock repository, then enterprise
   * repository.
   */
  public static Stocks newInstance(StockRepository stockRepository,
      EnterpriseRepository enterpriseRepository) {
    return new Stocks(stockRepository, enterpriseRepository);
  }
}
