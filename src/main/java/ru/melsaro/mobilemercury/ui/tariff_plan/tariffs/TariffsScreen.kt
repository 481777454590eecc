/*
 * Runtime-retained Dagger scope for bindings that live as long as the tariffs screen.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TariffsScreen
