/*
 * Dagger scope for bindings that live as long as one info tab component.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.info_tab

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class InfoTabScreen
