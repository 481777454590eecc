/*
 * Dagger scope annotation for objects that live as long as one SettingsComponent.
 */
package ru.melsaro.mobilemercury.ui.settings

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScreen
