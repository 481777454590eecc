/*
 * Dagger scope that keeps one presenter per details-screen component.
 */
package ru.melsaro.mobilemercury.ui.info_vsd

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class InfoVsdScreen
