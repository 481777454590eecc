/*
 * Dagger scope that ties bindings to the lifetime of one MainComponent.
 */
package ru.melsaro.mobilemercury.ui.main

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MainScreen
