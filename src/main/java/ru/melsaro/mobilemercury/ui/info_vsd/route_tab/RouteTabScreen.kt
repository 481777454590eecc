/*
 * Dagger scope annotation, kept at runtime, for bindings shared within one component that carries
 * it.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RouteTabScreen
