package ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff

import javax.inject.Scope

/**
 * Dagger scope marking objects that live as long as one variant-tariff screen.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VariantTariffScreen
