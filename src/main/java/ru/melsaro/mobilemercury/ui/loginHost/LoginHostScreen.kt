/*
 * Dagger scope annotation, kept at runtime, for bindings shared by the login host subcomponent.
 */
package ru.melsaro.mobilemercury.ui.loginHost

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginHostScreen
