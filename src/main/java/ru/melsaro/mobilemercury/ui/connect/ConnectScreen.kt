/*
 * A runtime-retained javax.inject scope annotation for the connect screen's bindings.
 */
package ru.melsaro.mobilemercury.ui.connect

import javax.inject.Scope

@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class ConnectScreen
