/*
 * Dagger scope that keeps one presenter per TariffGroupsComponent instance.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TariffGroupsScreen
