/*
 * Scope annotation that gives each WebComponent instance a single presenter from WebModule.
 */
package ru.melsaro.mobilemercury.ui.web

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WebScreen
