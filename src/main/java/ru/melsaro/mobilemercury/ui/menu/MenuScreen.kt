/*
 * Declares MenuScreen as a javax.inject scope annotation that is kept at runtime.
 */
package ru.melsaro.mobilemercury.ui.menu

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MenuScreen
