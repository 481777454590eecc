/*
 * Dagger subcomponent, scoped to one tariff groups screen, that injects the fragment.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups

import dagger.Subcomponent

@TariffGroupsScreen
@Subcomponent(modules = [TariffGroupsModule::class])
interface TariffGroupsComponent {
    fun inject(fragment: TariffGroupsFragment)
}
