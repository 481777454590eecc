/*
 * Declares a Dagger scope annotation for objects tied to the support screen.
 */
package ru.melsaro.mobilemercury.ui.support

import javax.inject.Scope

import kotlin.annotation.Retention

@Scope
@Retention
annotation class SupportScreen
