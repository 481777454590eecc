/*
 * Dagger subcomponent that injects TariffInfoFragment using TariffInfoModule bindings.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info

import dagger.Subcomponent

@TariffInfoScreen
@Subcomponent(modules = [TariffInfoModule::class])
interface TariffInfoComponent {

    fun inject(fragment: TariffInfoFragment)

}
