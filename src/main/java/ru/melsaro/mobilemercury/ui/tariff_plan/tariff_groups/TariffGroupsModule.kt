/*
 * Dagger module that puts the screen's view into the graph. It builds one presenter per
 * TariffGroupsScreen scope, wrapping the graph's TariffsRepository in a GetTariffsGroup.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository
import ru.melsaro.mobilemercury.domains.tariffs.GetTariffsGroup

@Module
class TariffGroupsModule(private val view: TariffGroupsView) {

    @Provides
    @TariffGroupsScreen
    fun providePresenter(tariffsRepository: TariffsRepository): TariffGroupsPresenter {
        val getTariffsGroup = GetTariffsGroup(tariffsRepository)
        return TariffGroupsPresenter(view, getTariffsGroup)
    }

}
