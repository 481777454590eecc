/*
 * Dagger scope that keeps one presenter per pay-users subcomponent.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.user

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PayUserScreen
