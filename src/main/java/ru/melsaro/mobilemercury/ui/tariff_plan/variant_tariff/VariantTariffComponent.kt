/*
 * Dagger subcomponent, scoped to VariantTariffScreen, that injects the variant-tariff fragment.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff

import dagger.Subcomponent

@Subcomponent(modules = [VariantTariffModule::class])
@VariantTariffScreen
interface VariantTariffComponent{
    fun inject(fragment: VariantTariffFragment)
}
