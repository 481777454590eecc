/*
 * Dagger module that gives the tariffs screen one scoped TariffPresenter, built from the module's
 * view and a GetTariffs wrapping the injected TariffsRepository.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository
import ru.melsaro.mobilemercury.domains.tariffs.GetTariffs

@Module
class TariffsModule(private val view: TariffsView) {

    @Provides
    @TariffsScreen
    fun providePresenter(tariffsRepository: TariffsRepository): TariffPresenter {
        val getTariffs = GetTariffs(tariffsRepository)
        return TariffPresenter(view, getTariffs)
    }

}
