/*
 * Runtime-retained injection scope annotation for the login screen's component.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginScreen
