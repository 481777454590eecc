/*
 * Dagger scope annotation, kept at runtime, for splash screen dependencies.
 */
package ru.melsaro.mobilemercury.ui.splash

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SplashScreen
