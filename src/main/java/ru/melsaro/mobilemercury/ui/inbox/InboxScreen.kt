/*
 * Dagger scope that keeps one instance per inbox screen component.
 */
package ru.melsaro.mobilemercury.ui.inbox

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class InboxScreen
