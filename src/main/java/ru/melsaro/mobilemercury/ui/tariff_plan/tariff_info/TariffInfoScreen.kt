/*
 * Runtime-retained Dagger scope that binds objects to one tariff-info component's lifetime.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TariffInfoScreen
