/*
 * Provides the stock screen's presenter for dependency injection. It combines the view passed to
 * the module with Stocks and Resolve, which share the same stock and enterprise repositories.
 */
package ru.melsaro.mobilemercury.ui.stock

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.stock.StockRepository
import ru.melsaro.mobilemercury.domains.stock.Resolve
import ru.melsaro.mobilemercury.domains.stock.Stocks

@Module
class StockModule(private val view: StockView) {

    /**
     * Scoped to StockScreen, so each component instance makes one presenter.
     */
    @StockScreen
    @Provides
    fun providePresenter(stockRepository: StockRepository, enterpriseRepository: EnterpriseRepository): StockPresenter {
        val resolve = Resolve(stockRepository = stockRepository, enterpriseRepository = enterpriseRepository)
        val stocks = Stocks(stockRepository = stockRepository, enterpriseRepository = enterpriseRepository)
        return StockPresenter(view = view, stocks = stocks, resolve = resolve)
    }
}
