/*
 * Dagger scope that ties scoped bindings, such as the presenter, to a single StartComponent
 * instance.
 */
package ru.melsaro.mobilemercury.ui.onboarding.start

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StartScreen
