/*
 * Dagger scope annotation, kept at runtime, for onboarding-screen bindings.
 */
package ru.melsaro.mobilemercury.ui.onboarding

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BoardingScreen
