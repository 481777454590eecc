/*
 * Dagger subcomponent scoped to the tariffs screen; it injects TariffsFragment.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs

import dagger.Subcomponent

@TariffsScreen
@Subcomponent(modules = [TariffsModule::class])
interface TariffsComponent {
    fun inject(tariffsFragment: TariffsFragment)
}
