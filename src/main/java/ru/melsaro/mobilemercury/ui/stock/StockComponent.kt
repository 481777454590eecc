/*
 * Dagger subcomponent for the stock screen, scoped by StockScreen and built from StockModule;
 * inject fills StockFragment's fields.
 */
package ru.melsaro.mobilemercury.ui.stock

import dagger.Subcomponent

@StockScreen
@Subcomponent(modules = [StockModule::class])
interface StockComponent {

    fun inject(stockFragment: StockFragment?)
}
