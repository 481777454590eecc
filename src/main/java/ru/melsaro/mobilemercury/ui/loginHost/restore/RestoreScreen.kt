/*
 * Dagger scope that keeps one presenter per restore component.
 */
package ru.melsaro.mobilemercury.ui.loginHost.restore

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RestoreScreen
