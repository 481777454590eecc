/*
 * A Dagger scope that ties the registration presenter to its component.
 */
package ru.melsaro.mobilemercury.ui.loginHost.reg

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RegScreen
