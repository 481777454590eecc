/*
 * Declares a Dagger scope annotation for objects shared across the tariff plan screens.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan

import javax.inject.Scope

import kotlin.annotation.Retention

@Scope
@Retention
annotation class TariffPlanScreen
