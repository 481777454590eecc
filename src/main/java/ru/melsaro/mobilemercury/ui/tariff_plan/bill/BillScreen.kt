/*
 * Dagger scope that binds presenter instances to one BillComponent's lifetime.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.bill

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BillScreen
