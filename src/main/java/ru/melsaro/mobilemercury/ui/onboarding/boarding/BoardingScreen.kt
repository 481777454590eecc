/*
 * Runtime-retained Dagger scope used by BoardingComponent and BoardingModule's presenter binding.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BoardingScreen
